/*
 * Lists the signed-in student's activity records for one year, page by page, inside a
 * pull-to-refresh layout. onCreate binds views, reads the year from the account extra, installs
 * the row binder and asks for page 1. Pull-down restarts at page 1 and pull-up asks for the next
 * page. Each reply replaces the list (page 1) or appends to it, then either advances pageNumber or
 * sets isNoMore, which together hold the paging state for all three request paths.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetActivitylogList;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetActivitylogRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

//第二课堂--->->记录-->活动列表页面
public class ActiveClassRecordActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener {
    private SimpleRecyclerAdapter<GetActivitylogList.Records> simpleAdapter = new SimpleRecyclerAdapter<>(R.layout.recorditemlayout);
    @BindView(R.id.activehomepagerecy)
    RecyclerView activehomepagerecy;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout swipeRefresh;
    /**
     * Next page to ask for; it moves forward only after a successful reply that still leaves
     * records unfetched.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Set once the last fetched page covers the total count, so a later pull-up sends no request.
     */
    private boolean isNoMore;
    private AccountExtra accountExtra;
    private int year;
    /**
     * Index table for the record's type code: "0" shows the first entry and "7" the last, so the
     * code must be a digit from 0 to 7.
     */
    private String[] typevalue = {"思想成长","实践学习","志愿公益","创新创业","文体活动","社会工作","技能特长","其他"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activehomepageactivitylayout);
        ButterKnife.bind(this);
        setCenterTitle("活动类记录");
        setEnabledNavigation(true);

        accountExtra = getIntentExtra(AccountExtra.getExtraName());
        // Every query sends this value as the year, so it stays fixed for the life of the screen;
        // accountExtra is used at once, so the intent is expected to carry it.
        year = accountExtra.getPayType();
        activehomepagerecy.setLayoutManager(new LinearLayoutManager(mActivity));
        activehomepagerecy.setNestedScrollingEnabled(false);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadmoreListener(this);

        showView();//展示适配器中数据
        queryGetActivitylog(year, Long.valueOf(UserHelper.getUserId()), pageNumber, pageSize);
    }

    public void showView() {
        simpleAdapter.setOnBindViewListener((position,records,itemView) -> {
            ViewHolder holder = new ViewHolder(itemView);
            holder.Activityname.setText(records.getTitle());//活动名称
            holder.Activitytime.setText(FormattingTime(records.getActivitydate()));//活动时间
            holder.Activitytype.setText(TextUtils.isEmpty(records.getType())?"":typevalue[Integer.valueOf(records.getType())]);//活动类型
            holder.ParticipationInIdentity.setText(records.getIdentity());//参与身份
            // When both statuses are "1" the row shows the earned score, when both are "2" it
            // shows a failure text, and any other mix hides the line. GONE matters because a
            // reused row may still hold an earlier record's text.
            if("1".equals(records.getSigninstatus()) && "1".equals(records.getSignoutstatus())){//学分
                holder.Credittwo.setText("获得学分:     "+records.getScore());
                holder.Credittwo.setVisibility(View.VISIBLE);
            }else if("2".equals(records.getSigninstatus()) && "2".equals(records.getSignoutstatus())){
                holder.Credittwo.setText("参与失败");
                holder.Credittwo.setVisibility(View.VISIBLE);
            }else {
                holder.Credittwo.setVisibility(View.GONE);
            }

        });
        activehomepagerecy.setAdapter(simpleAdapter);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Skips the request once the end is reached; otherwise pageNumber already points at the
        // next unfetched page.
        if (!isNoMore)
            queryGetActivitylog(year, Long.valueOf(UserHelper.getUserId()), pageNumber, pageSize);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the reply replace the list instead of appending to it.
        pageNumber = 1;
        pageSize = 10;
        queryGetActivitylog(year, Long.valueOf(UserHelper.getUserId()), pageNumber, pageSize);
    }

    //第二课堂--->->记录-->活动列表网络请求接口
    private void queryGetActivitylog(int ye, Long studentid, int pageNumbers, int pageSizes ) {
        // The page values are captured by the callback, so the reply is judged against the page it
        // answered.
        GetActivitylogRequest request = new GetActivitylogRequest().setyear(ye).setpageNumber(pageNumbers).setpagepagesize(pageSizes).setUserid(studentid);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String data, Object extra) {
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadmore();
                // A non-JSON body is shown as a toast and leaves both the list and the paging
                // state untouched.
                if(!JsonUtils.isJson(data)){
                    showToast(data);
                    return;
                }
                GetActivitylogList mResponses = JsonUtils.getModel(data, GetActivitylogList.class);
                if (pageNumbers == 1) {
                    simpleAdapter.setDataList(mResponses.getRecords());
                } else {
                    simpleAdapter.addDataList(mResponses.getRecords());
                }
                // With 10 rows per page, page 2 against a total of 15 gives 20 >= 15, so loading
                // stops. Against a total of 25 it gives 20 < 25, so pageNumber becomes 3. The
                // literal 10 matches pageSize, which is only ever set to 10.
                if ((pageNumbers * 10) >= mResponses.getTotal()) {
                    isNoMore = true;
                    swipeRefresh.finishLoadmoreWithNoMoreData();
                } else {
                    pageNumber++;
                    isNoMore = false;
                    swipeRefresh.resetNoMoreData();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure leaves pageNumber unchanged, so the next pull-up retries the same page.
                showToast(msg);
                swipeRefresh.finishRefresh();
                swipeRefresh.finishLoadmore();
            }
        });

    }
    //13位毫秒时间戳-->yyyy-MM-dd格式，其他原样返回
    public String FormattingTime(String time) {
        // Only a 13-character string is read as epoch milliseconds and formatted in the default
        // time zone; it must be all digits or parseLong throws. Other non-empty text passes
        // through unchanged, and null or empty gives "".
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd");
        if(!TextUtils.isEmpty(time)){
            if(time.length() == 13){
                return  sdr.format(new Date(Long.parseLong(time)));
            }
            return time;
        }
        return "";
    }

    static class ViewHolder {
        @BindView(R.id.Activityname)
        AppCompatTextView Activityname;
        @BindView(R.id.Activitytime)
        AppCompatTextView Activitytime;
        @BindView(R.id.Activitytype)
        AppCompatTextView Activitytype;
        @BindView(R.id.Credit)
        AppCompatTextView Credit;
        @BindView(R.id.Credittwo)
        AppCompatTextView Credittwo;
        @BindView(R.id.ParticipationInIdentity)//参与身份
        AppCompatTextView ParticipationInIdentity;
        @BindView(R.id.ParticipationInIdentityRela)
        RelativeLayout ParticipationInIdentityRela;
        @BindView(R.id.Remarkslinear)
        LinearLayout Remarkslinear;
        @BindView(R.id.Remarks)
        AppCompatTextView Remarks;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
