/*
 * Shows attendance details for either a class session or a dorm sign-in, chosen by the sharedType
 * carried in the launching AccountExtra. onCreate parses the extra's JSON into a course entry,
 * fills the header and requests the first page. The pull-to-refresh and load-more listeners repeat
 * the same query with different page numbers. Each query method posts a request, appends the
 * returned rows to the shared dataListArrayList, hands that list to the adapter and rewrites the
 * count labels. pageNo is the only paging state kept between calls.
 */
package com.lanvobex.campus.ui.common.class_management.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.Management_Fragment_Adapter.Shared_Details_Activity_Adapter;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.common.class_management.model.GetAttendanceDetail;
import com.lanvobex.campus.ui.common.class_management.model.GetCourseByClassIdAndDate;
import com.lanvobex.campus.ui.common.class_management.request.GetAttendanceDetailRequest;
import com.lanvobex.campus.ui.common.class_management.request.GetDormAttendrecordByClassIdAndDateRequest;
import com.lanvobex.campus.utils.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * A single screen layout serves both modes: dorm mode re-labels and recolors some of the
 * course-mode widgets and hides others.
 */
public class Shared_Details_Activity extends BaseActivity {


    /**
     * The late badge and its text show the late count in course mode; in dorm mode the same pair
     * shows the unsigned count.
     */
    @BindView(R.id.late)
    TextView late;
    @BindView(R.id.late_txt)
    TextView lateTxt;
    @BindView(R.id.absenteeis)
    TextView absenteeis;
    @BindView(R.id.absenteeis_txt)
    TextView absenteeisTxt;
    /**
     * The leave badge is colored once in onCreate, and only course-mode responses set its text.
     */
    @BindView(R.id.leave)
    TextView leave;
    @BindView(R.id.leave_txt)
    TextView leaveTxt;
    @BindView(R.id.shared_details_list)
    RecyclerView sharedDetailsList;
    /**
     * The expected and actual totals are rewritten from every successful response, whichever page
     * it was.
     */
    @BindView(R.id.yingdaoCount)
    TextView yingdaoCount;
    @BindView(R.id.shidaoCount)
    TextView shidaoCount;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.linear_one)
    LinearLayout linearOne;
    @BindView(R.id.linear_two)
    LinearLayout linearTwo;
    @BindView(R.id.linear_three)
    LinearLayout linearThree;
    @BindView(R.id.coursename)
    TextView coursename;

    /**
     * Carries the sharedType, class id, course detail id, target date and the JSON of the entry
     * the user picked.
     */
    private AccountExtra accountExtra;
    private Shared_Details_Activity_Adapter shared_details_activity_adapter;
    private ArrayList<GetCourseByClassIdAndDate.DataList> arrayList;
    /**
     * Accumulates rows across pages, so each load-more response is appended to everything already
     * shown; only a refresh empties it.
     */
    private ArrayList<GetAttendanceDetail.DataList> dataListArrayList;
    /**
     * Only the adapter constructor receives this list, and it stays empty; every later update
     * passes dataListArrayList instead.
     */
    private ArrayList<GetAttendanceDetail.DataList> dataLists;
    /**
     * Page index used by load-more. pageSize is never changed from 10 in this class.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.shared_details_activity_layout);
        // Binding must come before any view field is touched below; ButterKnife resolves the views
        // from the content view set just above.
        ButterKnife.bind(this);
        accountExtra = (AccountExtra) getIntentExtra(AccountExtra.getExtraName());
        Gson gson = new Gson();
        // One model class is used for both modes: course mode reads coursename, timeBegin and
        // roomname, and dorm mode reads only targetDate.
        GetCourseByClassIdAndDate.DataList dataList = gson.fromJson(accountExtra.getJsonString(), GetCourseByClassIdAndDate.DataList.class);
        // Each badge gets a rounded 30dp fill with a fully transparent shadow and no offset.
        ChangeView(leave, "#666666", "#00000000", 0);
        ChangeView(absenteeis, "#FF262F", "#00000000", 0);
        ChangeView(late, "#FF7917", "#00000000", 0);
        setEnabledNavigation(true);
        sharedDetailsList.setLayoutManager(new LinearLayoutManager(this));
        dataLists = new ArrayList<>();
        shared_details_activity_adapter = new Shared_Details_Activity_Adapter(this, dataLists, 1);
        dataListArrayList = new ArrayList<>();
        sharedDetailsList.setAdapter(shared_details_activity_adapter);
        // A sharedType of 1 selects course attendance; any other value falls through to dorm
        // sign-in.
        if (accountExtra.getSharedType() == 1) {
            setCenterTitle("课堂详情");
            coursename.setText(dataList.coursename);
            txtOne.setText(changeTime(dataList.timeBegin));
            txtTwo.setText(dataList.roomname);
            // The course detail id arrives as a string and is parsed to an int here. The literal 1
            // and 10 match the initial pageNo and pageSize.
            queryGetAttendanceDetailRequest(Integer.valueOf(accountExtra.getCoursedetailid()), accountExtra.getClassid(), 1, 10);
        } else {
            setCenterTitle("寝室签到");
            txtOne.setText(changeTime(dataList.targetDate));
            coursename.setText("寝室签到");
            // The target date is passed on as a string and is converted to a long inside the query
            // method.
            queryGetDormAttendrecordByClassIdAndDate(accountExtra.getTargetDate(), accountExtra.getClassid(), 1, 10);

        }
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The rows are cleared as soon as the gesture starts, before the response arrives,
                // so page 1 replaces the list instead of being appended to it.
                if (dataListArrayList != null && dataListArrayList.size() > 0) {
                    dataListArrayList.clear();
                }
                // Paging restarts so that a later load-more continues from page 2.
                pageNo = 1;
                pageSize = 10;
                if (accountExtra.getSharedType() == 1) {
                    queryGetAttendanceDetailRequest(Integer.valueOf(accountExtra.getCoursedetailid()), accountExtra.getClassid(), 1, 10);
                } else {
                    queryGetDormAttendrecordByClassIdAndDate(accountExtra.getTargetDate(), accountExtra.getClassid(), 1, 10);
                }

            }
        });
        //启用自动加载更多
        smartRefreshLayout.setEnableAutoLoadmore(true);
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo advances only when rows are already loaded. For example, after a first
                // page of 10 rows it goes from 1 to 2 and page 2 is requested. With an empty list,
                // the same page is requested again.
                if (dataListArrayList != null && dataListArrayList.size() > 0) {
                    pageNo++;
                }
                if (accountExtra.getSharedType() == 1) {
                    queryGetAttendanceDetailRequest(Integer.valueOf(accountExtra.getCoursedetailid()), accountExtra.getClassid(), pageNo, pageSize);
                } else {
                    queryGetDormAttendrecordByClassIdAndDate(accountExtra.getTargetDate(), accountExtra.getClassid(), pageNo, pageSize);
                }
            }
        });
    }

    /**
     * Despite its name, Text is the fill color, and OffsetX is applied to both the X and the Y
     * shadow offsets. Color.parseColor accepts #RRGGBB or #AARRGGBB strings.
     */
    public void ChangeView(View view, String Text, String ShadowColor, int OffsetX) {
        ShadowConfig.Builder config = new ShadowConfig.Builder()
                .setColor(Color.parseColor(Text))
                .setShadowColor(Color.parseColor(ShadowColor))
                .setRadius(Util.dp2px(this, 30))
                .setOffsetX(Util.dp2px(this, OffsetX))
                .setOffsetY(Util.dp2px(this, OffsetX));
        ShadowHelper.setShadowBgForView(view, config);
    }

    /**
     * The int id and the string class id are both widened to long for the request body. The class
     * id must be numeric for Long.valueOf.
     */
    private void queryGetAttendanceDetailRequest(int coursedetailid, String classId, int pageNo, int pageSize) {
        GetAttendanceDetailRequest request = new GetAttendanceDetailRequest()
                .setcoursedetailid((long) coursedetailid)
                .setclassId(Long.valueOf(classId))
                .setpageNo(pageNo)
                .setpageSize(pageSize);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(
                request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String entity, Object obj) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this call.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                // A body that is not JSON is shown to the user verbatim as a toast.
                if (JsonUtils.isJson(entity)) {
                    GetAttendanceDetail.Data data = JsonUtils.getModel(entity, GetAttendanceDetail.Data.class);
                    // An empty or null page only shows the end-of-data toast. The adapter and the
                    // counts below are still updated.
                    if (data.dataList == null || data.dataList.size() == 0) {
                        showToast("已无更多数据");
                    }
                    if (data.dataList != null) {
                        dataListArrayList.addAll(data.dataList);
                    }
                    // Mode 1 tells the adapter to render the rows as course attendance.
                    shared_details_activity_adapter.UpDate(dataListArrayList, 1);
                    lateTxt.setText("迟到 " + data.chidaoCount);
                    absenteeisTxt.setText("旷课 " + data.kuangkeCount);
                    leaveTxt.setText("请假 " + data.qingjiaCount);
                    yingdaoCount.setText("应到 " + data.yingdaoCount);
                    shidaoCount.setText("实到 " + data.shidaoCount);
                } else {
                    showToast(entity);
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

    /**
     * Dorm records are requested by date and class id, and both strings must parse as longs.
     */
    private void queryGetDormAttendrecordByClassIdAndDate(String date, String classId, int pageNo, int pageSize) {
        GetDormAttendrecordByClassIdAndDateRequest request = new GetDormAttendrecordByClassIdAndDateRequest()
                .setdate(Long.valueOf(date))
                .setclassId(Long.valueOf(classId))
                .setpageNo(pageNo)
                .setpageSize(pageSize);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(
                request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String entity, Object obj) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                if (JsonUtils.isJson(entity)) {
                    // The course-attendance model is reused here. Only its dorm fields miss,
                    // leaveoff, should and normal are read below.
                    GetAttendanceDetail.Data data = JsonUtils.getModel(entity, GetAttendanceDetail.Data.class);
                    if (data.dataList == null || data.dataList.size() == 0) {
                        showToast("已无更多数据");
                    }
                    if (data.dataList != null) {
                        dataListArrayList.addAll(data.dataList);
                    }
                    // Mode 2 tells the adapter to render the rows as dorm sign-in records.
                    shared_details_activity_adapter.UpDate(dataListArrayList, 2);
                    // Recolors the badges so the late slot, which now holds the unsigned count,
                    // takes the red used for absences in course mode. The absence slot, which now
                    // holds leave, turns grey like the course-mode leave badge.
                    ChangeView(absenteeis, "#666666", "#00000000", 0);
                    ChangeView(late, "#FF262F", "#00000000", 0);
                    lateTxt.setText("未签 " + data.miss);
                    absenteeisTxt.setText("请假 " + data.leaveoff);
                    yingdaoCount.setText("应签 " + data.should);
                    shidaoCount.setText("实签 " + data.normal);
                    // These widgets are hidden only once a successful response arrives, so until
                    // then they keep their layout defaults.
                    txtTwo.setVisibility(View.GONE);
                    txtThree.setVisibility(View.GONE);
                    linearThree.setVisibility(View.GONE);
                } else {
                    showToast(entity);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the indicators stop and the message is toasted, while the rows
                // already loaded stay on screen.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadmore();
                showToast(msg);
            }
        });
    }

    //13位毫秒时间戳转为日期字符串，其他值原样返回
    public String changeTime(String time) {
        // The formatter uses the device's default time zone and locale, so the same timestamp can
        // show a different day on another device.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String res = time;
        // Only the length is checked, so a 13-character value that is not numeric makes parseLong
        // throw. A 10-digit seconds value is returned unchanged.
        if (time.length() == 13) {
            Date date = new Date(Long.parseLong(time));
            res = sdf.format(date);
        }
        return res;
    }
}
