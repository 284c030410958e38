/*
 * Shows a paged, pull-to-refresh list of the notices the current union member has received.
 * Pull-to-refresh sets the page back to 1 and reloads. Load-more asks for the next page unless an
 * earlier response marked the list as finished. Each response either replaces the adapter's list
 * (page 1) or appends to it. It then uses the total count to decide whether to advance the page
 * and keep load-more enabled. The listeners and the network callback share the page and isNoMore
 * fields.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseFragment;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.adapter.InsideNoticeListAdapter;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.SendNoticeBean;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetMyReceiveInUnionnotificationListRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.util.ArrayList;

public class

MyReceiveNoticeListFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;

    private InsideNoticeListAdapter recyclerAdapter;

    /**
     * One-based number of the next page to request. It only advances after a successful response
     * that leaves more records to fetch.
     */
    private int page = 1;
    private boolean isNoMore;

    public static MyReceiveNoticeListFragment newInstance() {
        return new MyReceiveNoticeListFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        recyclerAdapter = new InsideNoticeListAdapter(mActivity, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(recyclerAdapter);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getListData();
        });
        smartRefreshLayout.setOnLoadmoreListener(refreshLayout -> {
            if (!isNoMore) {
                getListData();
            }
        });
        // Fires the refresh listener, so the first load takes the same page-1 path as a manual
        // pull.
        smartRefreshLayout.autoRefresh();
    }

    private void getListData() {
        // The 10 here is the page size that the paging arithmetic below assumes.
        GetMyReceiveInUnionnotificationListRequest request = new GetMyReceiveInUnionnotificationListRequest(10, page, String.valueOf(UserHelper.getIdentity().unionmemberid));
        HttpUtil.startRetrofitCall(mActivity, false, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object object) {
                // Both are finished because the request may have come from either the refresh or
                // the load-more gesture.
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                if (JsonUtils.isJson(result)) {
                    SendNoticeBean model = JsonUtils.getModel(result, SendNoticeBean.class);
                    if (model != null) {
                        // A null or empty page leaves the list untouched, so a refresh that
                        // returns nothing keeps the old entries.
                        if (model.records != null && model.records.size() > 0) {
                            if (page == 1) {
                                recyclerAdapter.setDataList(model.records);
                            } else {
                                recyclerAdapter.addDataList(model.records);
                            }
                        }
                        // If the first page already holds every record (for example 7 of a total
                        // of 7), load-more is closed and the page stays 1.
                        if (page == 1 && model.records != null && model.records.size() == model.total) {
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        } else {
                            // page size is 10
                            if (page * 10 <= model.total) {
                                // Example with a total of 25: page 1 gives 10 ≤ 25 and moves to 2,
                                // page 2 gives 20 ≤ 25 and moves to 3, and page 3 gives 30 > 25
                                // and stops. With a total of exactly 20, one extra request for
                                // page 3 is made before it stops.
                                page++;
                                isNoMore = false;
                                smartRefreshLayout.resetNoMoreData();
                            } else {
                                isNoMore = true;
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            }
                        }
                    }
                } else {
                    // A response that isn't JSON is shown to the user as-is.
                    showToast(result);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishLoadmore();
                smartRefreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onViewCreated.
        unbinder.unbind();
    }
}
