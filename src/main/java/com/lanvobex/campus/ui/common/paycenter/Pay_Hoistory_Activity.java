/*
 * Shows the user's transaction history as a paged list that grows on load-more and restarts on
 * pull-to-refresh. Every page is accumulated in one list, getBillData, which the adapter and the
 * network callback share; each response is appended, and the whole list is passed back to the
 * adapter. pageNumber is the only paging value that changes: refresh resets it to 1 and clears the
 * list, and load-more advances it. Both the refresh and the load-more spinners are stopped on
 * every response, success or failure, because either one may have started the request.
 */
package com.lanvobex.campus.ui.common.paycenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.paycenter.adapter.Pay_Hoistory_Activity_Adapter;
import com.lanvobex.campus.ui.common.paycenter.model.GetBill;
import com.lanvobex.campus.ui.common.paycenter.request.GetBillRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.util.ArrayList;

public class Pay_Hoistory_Activity extends BaseActivity {


    @BindView(R.id.pay_hoistory_list)
    RecyclerView payHoistoryList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private Pay_Hoistory_Activity_Adapter pay_hoistory_activity_adapter;
    private ArrayList<GetBill.GetBillData> getBillData;
    /**
     * These are the two paging values sent with every bill request; pageNumber counts from 1.
     */
    private int pageSize = 10;
    private int pageNumber = 1;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_hoistory_activity_layout);
        ButterKnife.bind(this);
        setCenterTitle("交易记录");
        setEnabledNavigation(true);
        querygetBillRequest(pageSize,pageNumber);
        getBillData = new ArrayList<>();
        pay_hoistory_activity_adapter = new Pay_Hoistory_Activity_Adapter(this,getBillData);
        //设置布局管理器
        payHoistoryList.setLayoutManager(new LinearLayoutManager(this));
        payHoistoryList.setAdapter(pay_hoistory_activity_adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared before the request so the refreshed first page is not
                // appended after stale rows.
                if(getBillData!=null&&getBillData.size()>0){
                    getBillData.clear();
                }
                pageNumber = 1;
                pageSize = 10;
                querygetBillRequest(pageSize,pageNumber);

            }
        });


        smartRefreshLayout.setEnableAutoLoadmore(true);//是否启用列表惯性滑动到底部时自动加载更多
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page advances only once something has loaded, so with an empty list
                // load-more asks for page 1 again. For example, after pages 1 and 2 have arrived,
                // the next load-more sends pageNumber 3.
                if(getBillData!=null&&getBillData.size()>0){
                    pageNumber++;
                }
                querygetBillRequest(pageSize,pageNumber);
            }
        });
    }

    /**
     * 账单查询
     */
    private void querygetBillRequest(int pageSize, int pageNumber) {
        // The parameters shadow the fields of the same names, so callers pass the current page
        // values explicitly.
        GetBillRequest getBillRequest = new GetBillRequest().setpageSize(pageSize)
                .setpageNumber(pageNumber);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(getBillRequest.url(), getBillRequest.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object tag) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A reply that is not a JSON array is treated as a message and shown as is; the
                // list is left unchanged.
                if (!JsonUtils.isJsonArray(response)) {
                    showToast(response);
                } else {
                    ArrayList<GetBill.GetBillData> getBillData1 = (ArrayList<GetBill.GetBillData>) JsonUtils.getListModel(response, GetBill.GetBillData.class);
                    // A null or empty parse only shows the no-more-data toast; existing rows stay,
                    // and the adapter is still refreshed with them.
                    if (getBillData1 == null || getBillData1.size() == 0) {
                        showToast("已无更多数据");
                    }
                    if (getBillData1 != null) {
                        getBillData.addAll(getBillData1);
                    }
                    pay_hoistory_activity_adapter.UpDate(getBillData);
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

}
