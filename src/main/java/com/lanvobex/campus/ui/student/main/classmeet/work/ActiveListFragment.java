/*
 * Lists a union's activities ten per page, using pull-to-refresh and load-more, and each row opens
 * the activity detail. While unionid is not 0, rows in the approved state offer publishing and
 * published rows offer ending. Any status change is posted on RxBus as an ActiveStatus event. The
 * fragment listens for that event, so the change reloads the first page. page, isNoMore and the
 * adapter are the state shared by the refresh and load-more handlers and the request callback.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.ActiveList;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.ActiveStatus;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionactivityListRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.UpdateUnionactivityStatusRequest;
import com.lanvobex.campus.ui.student.main.secondclass.activity.SecondActiveDetailActivity;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Activities of a union, ten a page; a row opens the activity. For a union's manager
 * (unionid given) an approved activity can be published and a published one ended.
 */
public class ActiveListFragment extends BaseFragment {

    /**
     * Indexed by status - 1.
     */
    private static final String[] STATUS = {"审核中", "审核通过待发布", "已驳回", "已发布", "已结束"};
    /**
     * These are 1-based status values, so each one is its STATUS index plus 1; for example,
     * STATUS_APPROVED 2 is STATUS[1].
     */
    private static final int STATUS_APPROVED = 2;
    private static final int STATUS_PUBLISHED = 4;
    private static final int STATUS_ENDED = 5;

    private SmartRefreshLayout smartRefreshLayout;
    private SimpleRecyclerAdapter<ActiveList.RecordsBean> listAdapter = new SimpleRecyclerAdapter<>(R.layout.item_list_active);
    private CompositeDisposable mCompositeDisposable;
    private int unionid;
    private int identity;
    /**
     * The page number the next load-more will ask for. It only moves forward after a successful
     * response that reports more items.
     */
    private int page = 1;
    private boolean isNoMore;

    public static ActiveListFragment newInstance(int unionid, int identity) {
        Bundle args = new Bundle();
        args.putInt("unionid", unionid);
        args.putInt("identity", identity);
        ActiveListFragment fragment = new ActiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unionid = getArguments().getInt("unionid");
        identity = getArguments().getInt("identity");
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The row's status label is checked against the range 1..5 before indexing, so any other
        // value shows empty text.
        listAdapter.setOnBindViewListener((position, active, itemView) -> {
            ((TextView) itemView.findViewById(R.id.tvTitle)).setText(active.title);
            ((TextView) itemView.findViewById(R.id.tvTime)).setText(active.activitydate + " " + active.begintime + "-" + active.endtime);
            ((TextView) itemView.findViewById(R.id.tvStatus)).setText(active.status > 0 && active.status <= STATUS.length ? STATUS[active.status - 1] : "");
            TextView tvAction = itemView.findViewById(R.id.tvAction);
            // A unionid of 0 hides the action on every row, whatever the status.
            if (unionid != 0 && active.status == STATUS_APPROVED) {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("发布");
                tvAction.setOnClickListener(v -> changeStatus(active.id, STATUS_PUBLISHED));
            } else if (unionid != 0 && active.status == STATUS_PUBLISHED) {
                tvAction.setVisibility(View.VISIBLE);
                tvAction.setText("结束");
                tvAction.setOnClickListener(v -> changeStatus(active.id, STATUS_ENDED));
            } else {
                tvAction.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The id goes in as a long, so the detail screen has to read it back as a long.
                bundle.putLong("id", active.id);
                Utils.startIntent(mActivity, SecondActiveDetailActivity.class, bundle);
            });
        });
        recyclerView.setAdapter(listAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh restarts at page 1. The response then replaces the list instead of appending
            // to it.
            page = 1;
            queryData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (!isNoMore) {
                queryData();
            } else {
                smartRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });
        mCompositeDisposable = new CompositeDisposable();
        // Reloads the first page on each ActiveStatus event with refresh true, including the ones
        // changeStatus here posts. The subscription is disposed in onDestroyView.
        mCompositeDisposable.add(RxBus.getInstance().toObservable(ActiveStatus.class).subscribe(event -> {
            if (event.refresh) {
                page = 1;
                queryData();
            }
        }));
        queryData();
    }

    private void changeStatus(int id, int status) {
        // The constructor takes the new status first and the activity id second.
        UpdateUnionactivityStatusRequest request = new UpdateUnionactivityStatusRequest(status, id);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                showToast(result);
                // The list reloads through the bus event, not by a direct queryData call.
                RxBus.getInstance().post(new ActiveStatus(true));
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    private void queryData() {
        // The page is captured before the call. The response is then judged against the page it
        // asked for, even if a refresh resets page while the call is still running.
        int pageNumber = page;
        GetUnionactivityListRequest request = new GetUnionactivityListRequest()
                .setPageNumber(pageNumber)
                .setUnionid(unionid)
                .setIdentity(identity);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // Both indicators are stopped whichever gesture started the call, because the
                // callback can't tell which one it was.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                ActiveList list = JsonUtils.getModel(result, ActiveList.class);
                // A null model or null records returns early without changing page or isNoMore.
                if (list == null || list.records == null) {
                    return;
                }
                if (pageNumber == 1) {
                    listAdapter.setDataList(list.records);
                } else {
                    listAdapter.addDataList(list.records);
                }
                // This assumes ten items a page. With total 25, page 1 gives 10 < 25, so page
                // becomes 2; page 2 gives 20 < 25, so page becomes 3; page 3 gives 30 ≥ 25, so
                // there is no more data. With total 0, page 1 ends loading at once.
                if (pageNumber * 10 >= list.total) {
                    isNoMore = true;
                    smartRefreshLayout.finishLoadmoreWithNoMoreData();
                } else {
                    page = pageNumber + 1;
                    isNoMore = false;
                    smartRefreshLayout.resetNoMoreData();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the RxBus subscription so events no longer reach a destroyed view.
        mCompositeDisposable.dispose();
    }
}
