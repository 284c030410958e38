/*
 * Shows a class attendance list: a header row built from the ClassInfo passed as an argument,
 * followed by records fetched from the server page by page. Pull-to-refresh and load-more both
 * call queryData, which share the items list, the page counter and classInfo. queryData fetches
 * records only when issign is 2; otherwise it builds a fixed list once, with no paging. A
 * RefreshEvent for a recharge or withdrawal fetches the class details again and rewrites the
 * header row in place.
 */
package com.lanvobex.campus.ui.student.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.lanvobex.campus.ui.student.user.bean.AttendanceInfo;
import com.lanvobex.campus.ui.student.user.bean.ClassInfo;
import com.lanvobex.campus.ui.student.user.bean.event.RefreshEvent;
import com.lanvobex.campus.ui.student.user.bean.request.ClassInfoRequest;
import com.lanvobex.campus.ui.student.user.bean.request.GetClassAttendanceTopRequest;
import com.lanvobex.campus.ui.student.user.binder.Attendance;
import com.lanvobex.campus.ui.student.user.binder.AttendanceErrorViewBinder;
import com.lanvobex.campus.ui.student.user.binder.AttendanceViewBinder;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.view.DiverItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserClassAttendanceFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the RxBus subscription made in onViewCreated so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable;
    // 页码
    private int page = 1;

    /**
     * Starts as the newInstance argument and is replaced by each successful class-details query;
     * queryData reads it for the header row and for the issign branch.
     */
    private ClassInfo classInfo;

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * The adapter's backing list; when it is not empty, index 0 is the header row that
     * queryClassInfo patches.
     */
    private List<Attendance> items = new ArrayList<>();

    public static UserClassAttendanceFragment newInstance(ClassInfo classInfo) {
        UserClassAttendanceFragment fragment = new UserClassAttendanceFragment();
        Bundle bundle = new Bundle();
        // Stored under "info", the key onViewCreated reads back, so the class travels as a
        // Serializable argument.
        bundle.putSerializable("info", classInfo);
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

        // This must run before initViews, because the refresh started there calls queryData, which
        // dereferences classInfo.
        classInfo = (ClassInfo) getArguments().getSerializable("info");
        compositeDisposable = new CompositeDisposable();

        // Only recharge and withdrawal events are handled; this fragment ignores any other
        // RefreshEvent.
        compositeDisposable.add(RxBus.getInstance().toObservable(RefreshEvent.class).subscribe(refreshEvent -> {
            if (refreshEvent.isRecharge || refreshEvent.isWithdraw) {
                // 充值 提现
                queryClassInfo();
            }
        }));

        initViews();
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
                    // classInfo is replaced even when no header exists yet, so the first build of
                    // the list uses the new values.
                    classInfo = JsonUtils.getModel(content, ClassInfo.class);

                    if (items.isEmpty()) {
                        return;
                    }
                    // The existing header is updated in place, so loaded record rows and the page
                    // counter are kept and only row 0 is redrawn.
                    Attendance attendance = items.get(0);
                    attendance.ranking = classInfo.ranking;
                    attendance.headimgurl = classInfo.headImgUrl;
                    attendance.departmentName = classInfo.departmentName;
                    attendance.className = classInfo.name;
                    attendance.attendance = classInfo.attendance;
                    attendance.isAdd = true;
                    attendance.issign = classInfo.issign;
                    adapter.notifyItemChanged(0);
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
        // Only issign == 2 fetches ranking records; any other value takes the branch below, which
        // makes no request.
        if (classInfo.issign == 2) {
            GetClassAttendanceTopRequest request = new GetClassAttendanceTopRequest(page);
            HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
                @Override
                public void onSuccess(String content, Object responseInfo) {
                    // Refresh and load-more share this method, so both indicators are stopped
                    // whichever one started the call.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadmore();

                    if (JsonUtils.isJson(content)) {
                        AttendanceInfo attendanceInfo = JsonUtils.getModel(content, AttendanceInfo.class);
                        if (attendanceInfo != null) {
                            if (attendanceInfo.records != null && attendanceInfo.records.size() > 0) {
                                // Page 1 means a refresh: the list is cleared and the header is
                                // rebuilt from the current classInfo before the records go in.
                                if (page == 1) {
                                    items.clear();
                                    if (classInfo != null) {
                                        Attendance attendance = new Attendance(classInfo.headImgUrl, classInfo.departmentName, classInfo.ranking, classInfo.name, classInfo.attendance, true, classInfo.issign);
                                        items.add(attendance);
                                    }
                                }
                                items.addAll(attendanceInfo.records);
                                adapter.notifyDataSetChanged();
                                smartRefreshLayout.resetNoMoreData();
                                // page advances only after a non-empty page. For example, if page
                                // 1 returns 10 records, items holds the header plus 10 rows and
                                // page becomes 2; if page 2 then returns none, load-more ends and
                                // page stays 2.
                                page++;
                            } else {
                                // An empty records list, even on page 1, leaves the current items
                                // unchanged and only marks that there is no more data.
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
        } else {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadmore();
            // The fixed rows are built only once, so later refreshes return here and keep the
            // existing header.
            if (items.size() > 0) {
                return;
            }
            Attendance attendance = new Attendance(classInfo.headImgUrl, classInfo.departmentName, classInfo.ranking, classInfo.name, classInfo.attendance, true, classInfo.issign);
            items.add(attendance);
            items.add(new Attendance(1));
            adapter.notifyDataSetChanged();
            // Load-more is closed because this branch never fetches further pages.
            smartRefreshLayout.finishLoadmoreWithNoMoreData();

        }

    }


    private void initViews() {
        // The linker returns each item's viewType as an index into the binder pair: 0 selects
        // AttendanceViewBinder and 1 selects AttendanceErrorViewBinder.
        adapter.register(Attendance.class)
                .to(new AttendanceViewBinder(), new AttendanceErrorViewBinder())

                .withLinker((index, data) -> data.viewType);
        // After this the list is only changed in place and followed by notify calls; it is never
        // passed to setItems again.
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.white));
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.default_layout_color), 1));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            queryData();
        });

        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            queryData();
        });
        // Fires the refresh listener above with page at 1, which performs the first load.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the RxBus subscription so events stop reaching this fragment once it is
        // destroyed.
        compositeDisposable.dispose();
    }
}
