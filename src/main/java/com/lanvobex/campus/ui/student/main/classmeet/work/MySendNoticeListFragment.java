/*
 * Shows a paged list of notices published under the current user's union member id, fetched from
 * the server ten records at a time. The refresh layout drives all loading. Pull-to-refresh resets
 * page to 1 and calls getListData, and load-more calls it again unless isNoMore is set. The
 * autoRefresh in initView triggers the first load. The network callback then replaces or appends
 * the adapter data and uses the reply's total to decide whether to advance page or close
 * load-more.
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
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetMySendInUnionnotificationListRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.util.ArrayList;

public class MySendNoticeListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private InsideNoticeListAdapter recyclerAdapter;
    //默认页码为1
    private int page = 1;
    /**
     * Set when a reply shows the requested pages already cover the total; it blocks further
     * load-more requests until a later reply clears it.
     */
    private boolean isNoMore;
    Unbinder unbinder;

    public static MySendNoticeListFragment newInstance() {
        return new MySendNoticeListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.include_refresh_recyclerview, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initView, which touches recyclerView and smartRefreshLayout;
        // the returned Unbinder is released in onDestroyView.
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
        // Fires the refresh listener, so the first page loads as soon as the view exists.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 获取我发布的通知列表数据
     */
    private void getListData() {
        // Page size is fixed at 10 here, and the same 10 is used in the end-of-list check below;
        // the page field picks which slice to request.
        GetMySendInUnionnotificationListRequest myInMessage = new GetMySendInUnionnotificationListRequest(10, page, String.valueOf(UserHelper.getIdentity().unionmemberid));
        HttpUtil.startRetrofitCall(
                mActivity,
                false,
                SysApplication.getApiService().doPost(myInMessage.url(), myInMessage.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object object) {
                        // The reply can arrive after onDestroyView has unbound the views and
                        // nulled this field, so nothing on screen is touched then.
                        if (smartRefreshLayout == null) return;
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        if (JsonUtils.isJson(result)) {
                            SendNoticeBean sendNoticeBean = JsonUtils.getModel(result, SendNoticeBean.class);
                            if (sendNoticeBean == null) return;

                            if (sendNoticeBean.records != null && sendNoticeBean.records.size() > 0) {
                                if (page == 1) {
                                    recyclerAdapter.setDataList(sendNoticeBean.records);
                                } else {
                                    recyclerAdapter.addDataList(sendNoticeBean.records);
                                }
                            } else if (page == 1) {
                                // An empty first page clears whatever an earlier load left in the
                                // list; an empty later page leaves the list as it is.
                                recyclerAdapter.setDataList(new ArrayList<>());
                            }

                            // A first page that already holds every record ends load-more at once,
                            // for example total 7 with 7 records returned.
                            if (page == 1 && sendNoticeBean.records != null && sendNoticeBean.records.size() == sendNoticeBean.total) {
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else if (page * 10 > sendNoticeBean.total) {
                                isNoMore = true;
                                smartRefreshLayout.finishLoadmoreWithNoMoreData();
                            } else {
                                page++;
                                isNoMore = false;
                                // Re-enables load-more in case an earlier reply had turned it off.
                                smartRefreshLayout.resetNoMoreData();
                            }
                        } else {
                            // A reply that is not JSON is shown to the user as it is.
                            showToast(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (smartRefreshLayout == null) return;
                        // Both spinners stop on failure too, and page stays unchanged, so the next
                        // load-more asks for the same page again.
                        smartRefreshLayout.finishLoadmore();
                        smartRefreshLayout.finishRefresh();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
