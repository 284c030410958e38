/*
 * Lists orange records fetched page by page from the server: pull-to-refresh reloads page one and
 * load-more appends the next page. pageNumber and isNoMore are shared between the request callback
 * and the two listeners, and the callback advances pageNumber only after a page that still leaves
 * records to fetch. Each row shows where the oranges came from and how many. Its button posts a
 * claim for that record and drops the row from the adapter when the claim succeeds.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.personalcenter.request.GetOrangeRequest;
import com.lanvobex.campus.ui.student.main.personalcenter.request.OrangeGetlist;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetCommunication;
import com.lanvobex.campus.utils.JsonUtils;

public class OrangesReceiveActivty extends BaseAppCompatActivity implements  OnLoadmoreListener, OnRefreshListener {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Adapter built with the row layout; rows are filled by the bind listener set in onCreate.
     */
    SimpleRecyclerAdapter<GetCommunication.RecordsBean> simpleRecyclerAdapter = new SimpleRecyclerAdapter<>(R.layout.orangesreceiveitemlayout);

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Next page to request, starting at 1; refresh resets it and the success callback advances it.
     */
    int pageNumber=1;
    int pageSize= 10;
    /**
     * Set once the last fetched page covers the server total, so load-more stops requesting.
     */
    private boolean isNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_refresh_recyclerview);
        ButterKnife.bind(this);
        setCenterTitle("橙子领取");
        setEnabledNavigation(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(simpleRecyclerAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadmoreListener(this);

        simpleRecyclerAdapter.setOnBindViewListener(new SimpleRecyclerAdapter.OnBindViewListener<GetCommunication.RecordsBean>() {
            @Override
            public void onBindViewHolder(int position, GetCommunication.RecordsBean model, View rootView) {
                // A fresh holder is built on each bind, so the views are looked up again and the
                // click listener replaced every time.
                new ViewHolder(rootView).setModel(position, model,OrangesReceiveActivty.this);
            }
        });
        // First load: page 1, 10 records per page.
        GetGetOrangeNumber(pageSize,pageNumber);
    }

    private void GetGetOrangeNumber(int pageSize, int pageNumber) {
        OrangeGetlist orangeGetlist=new OrangeGetlist(pageSize,pageNumber);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(orangeGetlist.url(), orangeGetlist.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String responseString, Object extra) {
                // Both are finished because the call may come from either a refresh or a load-more
                // gesture.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A non-JSON body leaves the list and pageNumber untouched.
                if (JsonUtils.isJson(responseString)){
                    GetCommunication model=JsonUtils.getModel(responseString,GetCommunication.class);
                    // Here pageNumber is the method parameter, not the field: page 1 replaces the
                    // list, later pages append to it.
                    if (pageNumber==1){
                        simpleRecyclerAdapter.setDataList(model.getRecords());
                    }else {
                        simpleRecyclerAdapter.addDataList(model.getRecords());
                    }

                    // With a total of 25, page 1 gives 10 < 25 so the field moves to 2; page 3
                    // gives 30 >= 25, so loading stops.
                    if (pageNumber * 10 >= model.getTotal()) {
                        isNoMore = true;
                        smartRefreshLayout.finishLoadmoreWithNoMoreData();
                    } else {
                        // Qualified with the activity so that the field is incremented, not the
                        // shadowing parameter.
                        OrangesReceiveActivty.this.pageNumber++;
                        isNoMore = false;
                        smartRefreshLayout.resetNoMoreData();
                    }
                }
            }
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
            }
        });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // After the last page, load-more sends no request.
        if (!isNoMore) {
            GetGetOrangeNumber(pageSize,pageNumber);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Back to page 1 so the result replaces the list, and the callback clears the no-more
        // state if records remain.
        pageNumber = 1;
        pageSize = 10;
        GetGetOrangeNumber(pageSize,pageNumber);
    }

    /**
     * An inner class, so rows can reach the activity's adapter, mActivity and showToast.
     */
    class ViewHolder {


        @BindView(R.id.name)
        AppCompatTextView name;
        @BindView(R.id.number)
        AppCompatTextView number;
        @BindView(R.id.putforward)
        AppCompatTextView putforward;
        private Context mContext;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
            mContext = rootView.getContext();
        }

        public void setModel(int position  , GetCommunication.RecordsBean model, final Activity mActivity) {


            // Type 2 names the friend in red and HTML-escapes the name. An empty name or the text
            // "null" hides the line but keeps its space. Any other type gets a fixed label.
            if (model.getType() == 2){
                if (!TextUtils.isEmpty(model.getName()) && !"null".equals(model.getName())){
                    name.setText(Html.fromHtml("来自好友    <font color='#FF545B'>"+TextUtils.htmlEncode(model.getName())+"</font>      的打赏"));
                    name.setVisibility(View.VISIBLE);
                }else {
                    name.setVisibility(View.INVISIBLE);
                }
            }else{
                name.setText("浏览橙子圈所得");
                name.setVisibility(View.VISIBLE);
            }


            number.setText("数量:     "+model.getNumber());
            putforward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Claims this record by its id; on success, the row at the position captured
                    // when it was bound is removed.
                    GetOrangeRequest getOrangeRequest=new GetOrangeRequest(model.getId());
                    HttpUtil.startRetrofitCall(OrangesReceiveActivty.this.mActivity, SysApplication.getApiService().doPost(getOrangeRequest.url(), getOrangeRequest.getBody()), new RxRetrofitCallback<String>() {
                        @Override
                        public void onSuccess(String responseString, Object extra) {
                            simpleRecyclerAdapter.removeData(position);
                        }
                        @Override
                        public void onFailure(int code, String msg) {
                            showToast(msg);
                        }
                    });



                }
            });



        }


    }

}
