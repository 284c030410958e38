/*
 * Shows a paged list of orange records, fetching pages of ten with a POST request and handing them
 * to a RecyclerView adapter. Pull-to-refresh reloads page 1 and replaces the list, while load-more
 * asks for the next page and appends it. A shared page counter and a no-more flag decide which
 * page load-more requests and whether it sends a request at all. Both are updated only when a
 * response succeeds.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.personalcenter.adapter.OrangeRecordAtapter;
import com.lanvobex.campus.ui.student.main.personalcenter.model.OrangeLoglistModel;
import com.lanvobex.campus.ui.student.main.personalcenter.request.OrangeLoglist;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.view.DiverItemDecoration;

import java.util.ArrayList;

/**
 * 橙子记录
 */

public class OrangeRecordActivity extends BaseAppCompatActivity implements OnLoadmoreListener ,OnRefreshListener{
    OrangeRecordAtapter orangeRecordAtapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * pageNumber is the next page that load-more will ask for. It moves forward only after a full
     * page comes back.
     */
    int pageNumber=1,pageSize=10;

    /**
     * Set when a response shows the data has run out. It stops onLoadmore from sending requests
     * until a later full response clears it.
     */
    private boolean isNoMore;

    /**
     * Starts as the adapter's backing list and is then overwritten with each parsed page.
     */
    private ArrayList<OrangeLoglistModel> orangeLoglistModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_refresh_recyclerview);
        ButterKnife.bind(this);
        setCenterTitle("橙子记录");
        setEnabledNavigation(true);

        orangeLoglistModels=new ArrayList<>();
        orangeRecordAtapter = new OrangeRecordAtapter(OrangeRecordActivity.this,orangeLoglistModels);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(orangeRecordAtapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DiverItemDecoration(ContextCompat.getColor(mActivity, R.color.back),3));

        /**
         *  刷新加载监听
         */
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);

        // The first load asks for page 1, so the success handler replaces the adapter's list.
        GetOrangeLoglist(pageSize,pageNumber);
    }

    /**
     * 橙子获取记录
     */
    private void GetOrangeLoglist(int pageSize, int pageNumbers) {
        OrangeLoglist request = new OrangeLoglist(pageSize,pageNumbers);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String data, Object obj) {
                        // Both indicators are stopped whichever gesture started the call, so
                        // neither spinner is left running.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                        orangeLoglistModels = JsonUtils.getListModel(data,OrangeLoglistModel.class);
                        // A null parse result becomes an empty page, so the replace-or-append step
                        // still runs and the total seen below stays unchanged.
                        if (orangeLoglistModels == null) {
                            orangeLoglistModels = new ArrayList<>();
                        }
                        // Uses the page asked for: page 1 replaces the list, otherwise the new
                        // page is appended.
                        if (pageNumbers==1){
                            orangeRecordAtapter.setDataList(orangeLoglistModels);
                        }else {
                            orangeRecordAtapter.addDataList(orangeLoglistModels);
                        }

                        // Compares the total rows held against ten rows per page loaded so far.
                        // Page 2 with 20 rows gives 20 > 20, which is false, so page 3 comes next.
                        // Page 2 with 17 rows gives 20 > 17, so loading stops. The literal ten is
                        // used here, not pageSize.
                        if (pageNumbers*10>orangeRecordAtapter.getDataList().size()){
                            isNoMore = true;
                            smartRefreshLayout.finishLoadmoreWithNoMoreData();
                        }else {
                            pageNumber = pageNumbers + 1;
                            isNoMore = false;
                            smartRefreshLayout.resetNoMoreData();
                        }
                    }


                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // The counter and flag are left as they were, so the next load-more asks
                        // for the same page again.
                        showToast(strMsg);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        if (!isNoMore)
            GetOrangeLoglist(pageSize,pageNumber);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always requests page 1 and leaves pageNumber alone here. pageNumber becomes 2
        // only if that response is a full page.
        pageSize =10;
        GetOrangeLoglist(pageSize,1);
    }
}
