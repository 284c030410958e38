/*
 * Shows the class wallet log as a paged list under a header row that carries the class details.
 * Each list entry is a FeeList: FeeList(0) wraps the ClassInfo header and FeeList(1) wraps one Fee
 * record. Refresh and load-more both go through queryData and share the page counter. Every
 * RefreshEvent reloads from page 1. For a recharge or withdrawal, the class details are fetched
 * again first, so the header is rebuilt from them.
 */
package com.lanvobex.campus.ui.student.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.lanvobex.campus.ui.student.user.bean.FeeInfo;
import com.lanvobex.campus.ui.student.user.bean.FeeList;
import com.lanvobex.campus.ui.student.user.bean.event.RefreshEvent;
import com.lanvobex.campus.ui.student.user.bean.request.ClassInfoRequest;
import com.lanvobex.campus.ui.student.user.bean.request.GetWalletLogRequest;
import com.lanvobex.campus.ui.student.user.binder.Fee;
import com.lanvobex.campus.ui.student.user.binder.FeeHeadViewBinder;
import com.lanvobex.campus.ui.student.user.binder.FeeViewBinder;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserClassFeeFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CompositeDisposable compositeDisposable;
    /**
     * Comes from the arguments and is replaced whenever queryClassInfo succeeds; page 1 loads use
     * it for the header and for each Fee's isAdmin.
     */
    private ClassInfo classInfo;

    // 页码
    private int page = 1;

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Backing list for the adapter; after a page-1 load that had a classInfo, index 0 is the
     * header entry.
     */
    private List<FeeList> items = new ArrayList<>();

    public static UserClassFeeFragment newInstance(ClassInfo info) {
        UserClassFeeFragment fragment = new UserClassFeeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // This must run before initViews, because the refresh started there reads classInfo.
        classInfo = (ClassInfo) getArguments().getSerializable("info");

        initViews();

        compositeDisposable = new CompositeDisposable();
        // The subscription is made after initViews has already started the first load, and
        // onDestroy disposes it.
        compositeDisposable.add(RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(refreshEvent -> {
            if (refreshEvent.isRecharge || refreshEvent.isWithdraw) {
                // 充值 提现
                queryClassInfo();
            } else {
                // 上课缴费
                page = 1;
                queryData();
            }
        }));
    }

    /**
     * 查询班级详情
     */
    private void queryClassInfo() {
        ClassInfoRequest request = new ClassInfoRequest();
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object responseInfo) {
                if (JsonUtils.isJson(content)) {
                    classInfo = JsonUtils.getModel(content, ClassInfo.class);
                    // The new classInfo is stored before the reload, so page 1 builds the header
                    // and the isAdmin values from it.
                    page = 1;
                    queryData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 查询数据
     */
    private void queryData() {
        GetWalletLogRequest request = new GetWalletLogRequest(page);
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String content, Object responseInfo) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();

                if (JsonUtils.isJson(content)) {
                    FeeInfo feeInfo = JsonUtils.getModel(content, FeeInfo.class);
                    if (feeInfo != null) {
                        if (feeInfo.records != null && feeInfo.records.size() > 0) {
                            // On page 1 the list is cleared and the header goes first, if
                            // classInfo is set.
                            if (page == 1) {
                                items.clear();
                                if (classInfo != null) {
                                    FeeList feeList = new FeeList(0);
                                    feeList.headItem = classInfo;
                                    items.add(feeList);
                                }
                            }
                            for (Fee fee : feeInfo.records) {
                                FeeList feeList = new FeeList(1);
                                if (classInfo != null) {
                                    // Each Fee takes the class's isAdmin before it is wrapped;
                                    // without a classInfo, the Fee keeps its own value.
                                    fee.isAdmin = classInfo.isAdmin;
                                }
                                feeList.feeItem = fee;
                                items.add(feeList);
                            }
                            adapter.notifyDataSetChanged();
                            smartRefreshLayout.resetNoMoreData();
                            if (page == 1) {
                                // Only a refresh jumps back to the top; load-more leaves the
                                // scroll position where the rows were appended.
                                recyclerView.scrollToPosition(0);
                            }
                            // For example, if page 1 returns 20 records, the list holds the header
                            // plus 20 rows and page becomes 2, which load-more asks for next.
                            page++;
                        } else {
                            // An empty page 1 still rebuilds the list with the header alone, so no
                            // old rows remain; an empty later page leaves the list as it is.
                            if (page == 1) {
                                items.clear();
                                if (classInfo != null) {
                                    FeeList feeList = new FeeList(0);
                                    feeList.headItem = classInfo;
                                    items.add(feeList);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // Load-more stays off until resetNoMoreData runs after the next
                            // non-empty page.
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

    private void initViews() {
        // viewType is used as the binder index: 0 selects FeeHeadViewBinder and 1 selects
        // FeeViewBinder.
        adapter.register(FeeList.class)
                .to(new FeeHeadViewBinder(), new FeeViewBinder())
                .withLinker((index, data) -> data.viewType);
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription made in onViewCreated.
        compositeDisposable.dispose();
    }
}
