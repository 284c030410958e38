/*
 * Shows a pull-to-refresh, paged list of either student union activities or club activities,
 * chosen by the AccountExtra passed in the intent. onCreate sets the title and activity type,
 * wires the refresh and load-more listeners, installs the adapter and requests page 1. Each
 * request goes through queryGetTwoUnionactivityList, whose callback replaces the list for page 1,
 * appends for later pages and advances pageNumber. Refresh resets pageNumber to 1; load-more
 * reuses it until isNoMore is set. Tapping a row opens SecondActiveDetailActivity with that
 * record's id.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetTwoUnionactivityList;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetTwoUnionactivityListRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 学生会活动和社团活动首页
 */
public class ActiveHomePageActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.activehomepagerecy)
    RecyclerView activehomepagerecy;
    /**
     * The single adapter for the list; each row is inflated from secondclassitemlayout and filled
     * by the listener set in showView.
     */
    private SimpleRecyclerAdapter<GetTwoUnionactivityList.Records> simpleAdapter = new SimpleRecyclerAdapter<>(R.layout.secondclassitemlayout);
    private AccountExtra accountExtra;
    /**
     * Next page to request, 1-based; only a successful response that has more data increments it,
     * and onRefresh resets it.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Set once the loaded pages cover the server's total, which makes onLoadmore send no request.
     */
    private boolean isNoMore;
    /**
     * Sent as the request's activity type: 1 for student union activities, 2 for club activities.
     */
    private int activitytype=1;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activehomepageactivitylayout);
        ButterKnife.bind(this);
        // The extra must be present, since getSharedType is called on it right away; any
        // sharedType other than 1 selects club activities.
        accountExtra = (AccountExtra) getIntentExtra(AccountExtra.getExtraName());
        if (accountExtra.getSharedType() == 1) {
            setCenterTitle("学生会活动");
            activitytype=1;
        } else {
            setCenterTitle("社团活动");
            activitytype=2;
        }
        setEnabledNavigation(true);
        activehomepagerecy.setLayoutManager(new LinearLayoutManager(mActivity));
        activehomepagerecy.setNestedScrollingEnabled(false);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadmoreListener(this);
        showView();
        // The first load uses pageNumber 1, so its result replaces the adapter contents.
        queryGetTwoUnionactivityList(activitytype,pageNumber, pageSize);
    }


    public void showView() {
        // Runs for every bound row and fills it from one record through
        // SecondClassHomeActivity.ViewHolder.
        simpleAdapter.setOnBindViewListener((position, records, view) -> {
            SecondClassHomeActivity.ViewHolder viewHolder = new SecondClassHomeActivity.ViewHolder(view);
            viewHolder.sc_item_address.setText(records.getActivityplace());
            viewHolder.sc_item_title.setText(records.getTitle());
            // Visibility follows the registration start time only; the end time only decides
            // whether the text shows a start–end range or just the start.
            if (!TextUtils.isEmpty(records.getRegistrationtime())) {
                viewHolder.sc_item_registration_time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.sc_item_registration_time.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(records.getRegistrationendtime())) {
                viewHolder.sc_item_registration_time.setText("报名时间:" + FormattingTime(records.getRegistrationtime()) + " — " + FormattingTime(records.getRegistrationendtime()));
            } else {
                viewHolder.sc_item_registration_time.setText("报名时间:" + FormattingTime(records.getRegistrationtime()));
            }
            // Begin and end times are shown as received, without FormattingTime.
            if (!TextUtils.isEmpty(records.getEndtime())) {
                viewHolder.sc_item_start_time.setText("开始时间:" + records.getBegintime()+"—"+records.getEndtime());
            } else {
                viewHolder.sc_item_start_time.setText("开始时间:" + records.getBegintime());
            }
            ImageUtils.displayGlideRound(ActiveHomePageActivity.this, records.getCoverimage(), viewHolder.sc_item_img);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Integer.valueOf converts the record id, which is stored as a long under the
                    // key "id" for the detail screen.
                    bundle.putLong("id", Integer.valueOf(records.getId()));
                    Utils.startIntent(ActiveHomePageActivity.this, SecondActiveDetailActivity.class, bundle);
                }
            });
        });
        activehomepagerecy.setAdapter(simpleAdapter);
    }

    /**
     * Empty input, null or the literal text "null" gives "". A 13-character string is read as
     * epoch milliseconds and formatted as yyyy-MM-dd in the device's default time zone. Any other
     * string, for example a 10-character date, is returned unchanged. A 13-character string that
     * is not all digits makes Long.parseLong throw NumberFormatException.
     */
    @SuppressLint("SimpleDateFormat")
    public String FormattingTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(time) && !"null".equals(time)) {
            if (time.length() == 13) {
                return sdf.format(new Date(Long.parseLong(time)));
            } else {
                return time;
            }
        } else {
            return "";
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Requests the stored next page; once isNoMore is set, no request is sent.
        if (!isNoMore) {
            queryGetTwoUnionactivityList(activitytype,pageNumber, pageSize);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the response replace the list instead of appending to it.
        pageNumber = 1;
        pageSize = 10;
        queryGetTwoUnionactivityList(activitytype,pageNumber, pageSize);
    }

    /**
     * 分页查询活动列表
     * @param activitytype 1 学生会活动, 2 社团活动
     * @param pageNumbers 页码
     * @param pageSize 每页条数
     */
    private void queryGetTwoUnionactivityList(int activitytype, int pageNumbers, int pageSize) {
        GetTwoUnionactivityListRequest request=new GetTwoUnionactivityListRequest().setactivitytype(activitytype)
                .setpageNumber(pageNumbers)
                .setpagepagesize(pageSize);
        // The request body carries activitytype, pageNumbers and pageSize; the response arrives as
        // a raw String in the callback.
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // Both finish calls are made whatever started the request, so whichever spinner is
                // active is stopped.
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadmore();
                // A result that is not JSON is shown to the user as a toast and leaves the list
                // and paging state unchanged.
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                GetTwoUnionactivityList getTwoUnionactivityList=JsonUtils.getModel(result,GetTwoUnionactivityList.class);

                getTwoUnionactivityList.getRecords();
                // If records is null, nothing changes: the list stays as it is and pageNumber is
                // not advanced.
                if(getTwoUnionactivityList.getRecords()!=null){
                    if(pageNumbers == 1){
                        simpleAdapter.setDataList(getTwoUnionactivityList.getRecords());
                    }else {
                        simpleAdapter.addDataList(getTwoUnionactivityList.getRecords());
                    }
                    // The check uses a fixed 10 per page, not pageSize. With a total of 25, page 1
                    // gives 10 < 25 and page 2 gives 20 < 25, so pageNumber advances each time;
                    // page 3 gives 30 >= 25, so isNoMore is set and load-more shows no more data.
                    if (pageNumbers * 10 >= getTwoUnionactivityList.getTotal()) {
                        isNoMore = true;
                        swipeRefresh.finishLoadmoreWithNoMoreData();
                    } else {
                        pageNumber++;
                        isNoMore = false;
                        swipeRefresh.resetNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                showToast(error);
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadmore();
            }
        });
    }

    /**
     * Holds the views of one list row; the constructor fills them through ButterKnife from the
     * given row view.
     */
    static class ViewHolder {
        @BindView(R.id.sc_item_img)
        ImageView sc_item_img;
        @BindView(R.id.sc_item_title)
        TextView sc_item_title;
        @BindView(R.id.sc_item_registration_time)
        TextView sc_item_registration_time;
        @BindView(R.id.sc_item_start_time)
        TextView sc_item_start_time;
        @BindView(R.id.sc_item_address)
        TextView sc_item_address;
        @BindView(R.id.sc_item_linear)
        LinearLayout sc_item_linear;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
