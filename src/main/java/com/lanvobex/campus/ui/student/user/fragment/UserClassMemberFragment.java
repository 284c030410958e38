/*
 * Shows class members in a four-column grid, loaded from the server one page at a time.
 * Pull-to-refresh resets the shared page counter to 1 and replaces the list; load-more appends the
 * next page. The ClassInfo from the arguments is used only by the member binder, because the
 * request carries only the page number. There is no header row and no RxBus subscription here.
 */
package com.lanvobex.campus.ui.student.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.user.bean.ClassInfo;
import com.lanvobex.campus.ui.student.user.bean.MemberInfo;
import com.lanvobex.campus.ui.student.user.bean.request.GetClassMemberRequest;
import com.lanvobex.campus.ui.student.user.binder.Member;
import com.lanvobex.campus.ui.student.user.binder.MemberViewBinder;
import com.lanvobex.campus.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserClassMemberFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    // 页码
    private int page = 1;

    /**
     * Read from the arguments and passed only to MemberViewBinder; GetClassMemberRequest does not
     * use it.
     */
    private ClassInfo classInfo;

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private List<Member> items = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // This must come before initViews, which hands classInfo to the binder when it registers
        // it.
        classInfo = (ClassInfo) getArguments().getSerializable("info");

        initViews();
    }

    /**
     * 查询数据
     */
    private void queryData() {
        GetClassMemberRequest request = new GetClassMemberRequest(page);

        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object responseInfo) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();

                if (JsonUtils.isJson(content)) {
                    // This response is parsed with getFastJsonModel instead of the getModel used
                    // for the queries in the other fragments.
                    MemberInfo memberInfo = JsonUtils.getFastJsonModel(content, MemberInfo.class);
                    if (memberInfo != null) {
                        if (memberInfo.records != null && memberInfo.records.size() > 0) {
                            // A refresh clears the old members before page 1 is appended.
                            if (page == 1) {
                                items.clear();
                            }
                            items.addAll(memberInfo.records);
                            adapter.notifyDataSetChanged();
                            smartRefreshLayout.resetNoMoreData();
                            // page advances only after a non-empty page. For example, if page 1
                            // returns 12 members, the grid fills three rows of four and page
                            // becomes 2.
                            page++;
                        } else {
                            // An empty page 1 empties the grid; an empty later page keeps what was
                            // loaded and only stops load-more.
                            if (page == 1) {
                                items.clear();
                                adapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showToast(msg);
            }
        });
    }

    public static UserClassMemberFragment newInstance(ClassInfo classInfo) {
        UserClassMemberFragment fragment = new UserClassMemberFragment();
        Bundle bundle = new Bundle();
        // Stored under "info", which onViewCreated reads back; if the fragment is created without
        // this argument, getArguments() there returns null.
        bundle.putSerializable("info", classInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews() {
        adapter.register(Member.class, new MemberViewBinder(classInfo));
        adapter.setItems(items);
        // Four members per row, laid out in list order.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });

        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            queryData();
        });
        // Fires the refresh listener with page at 1, which performs the first load.
        smartRefreshLayout.autoRefresh();
    }
}
