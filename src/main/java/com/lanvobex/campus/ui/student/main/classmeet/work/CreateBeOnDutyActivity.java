/*
 * Shows a month calendar that marks the dates on which the current union member already has duty
 * entries, and opens an entry screen for a tapped date. initView sets up the calendar and the
 * month key YYYY_MM. Every page change, arrow tap and onResume calls queryData, which fetches the
 * dates for that key and hands them to setModel to mark them.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.WatchDateList;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionwatchDateRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.view.calendarview.utils.CalendarUtil;
import com.lanvobex.campus.view.calendarview.weiget.CalendarView;

import java.util.ArrayList;
import java.util.List;

public class CreateBeOnDutyActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvLastMonth)
    AppCompatTextView tvLastMonth;
    @BindView(R.id.tvMonth)
    AppCompatTextView tvMonth;
    @BindView(R.id.tvNextMonth)
    AppCompatTextView tvNextMonth;
    @BindView(R.id.calendar)
    CalendarView mCalendar;
    /**
     * Month key sent to the server: the year and the month number joined by an underscore, built
     * from ints, so no zero padding is added.
     */
    private String YYYY_MM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_be_on_duty);
        ButterKnife.bind(this);
        setCenterTitle("创建值班");
        setEnabledNavigation(true);
        initView();
    }

    private void initView() {
        int nowYear, nowMonth;
        int[] dataInfo = CalendarUtil.getCurrentDate();
        nowYear = dataInfo[0];
        nowMonth = dataInfo[1];


        // The bounds and the disabled range are fixed literals; the first page is the current year
        // and month joined by a dot, and it starts with no marked dates.
        mCalendar.setStartEndDate("2018.06.10", "2030.12")
                .setDisableStartEndDate("2018.06.10", "2030.10.10")
                .setInitDate(dataInfo[0] + "." + dataInfo[1])
                .setMultiDate(new ArrayList<>())
                .init();

        tvMonth.setText(nowYear + "年" + nowMonth + "月");
        YYYY_MM = nowYear + "_" + nowMonth;

        // date holds the year, then the month; the key and the title are updated before queryData,
        // so the request asks for the new month.
        mCalendar.setOnPagerChangeListener(date -> {
            YYYY_MM = date[0] + "_" + date[1];
            tvMonth.setText(date[0] + "年" + date[1] + "月");
            queryData();
        });

        mCalendar.setOnNoClickChooseListener((view, date) -> {
            if (date != null) {
                // The solar year, month and day are joined with hyphens and passed to the entry
                // screen under the key "day".
                String month = date.getSolar()[0] + "-" + date.getSolar()[1] + "-" + date.getSolar()[2];
                Bundle bundle = new Bundle();
                bundle.putString("day", month);
                Utils.startIntent(mActivity, CreateBeOnDutyInfoActivity.class, bundle);
                LogUtil.e("NoClick单选" + month);
            } else {
                LogUtil.e("date=null");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries on every resume, including the first one after onCreate, so dates added on the
        // entry screen show up on return.
        queryData();
    }

    /**
     * Server dates use hyphens; they are rewritten with dots to match the dotted format the
     * calendar is configured with, and the calendar is then redrawn with the new marks.
     */
    void setModel(List<WatchDateList> model) {
        List<String> data = new ArrayList<>();
        for (WatchDateList bean : model) {
            data.add(bean.watchdate.replaceAll("-", "."));
        }
        mCalendar.setMultiDate(data);
        mCalendar.refresh();
    }

    private void queryData() {
        GetUnionwatchDateRequest request = new GetUnionwatchDateRequest()
                .setUnionmemberid(UserHelper.getIdentity().unionmemberid)
                .setWatchdatestr(YYYY_MM);
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object id) {
                if (JsonUtils.isJsonArray(response)) {
                    List<WatchDateList> model = JsonUtils.getListModel(response, WatchDateList.class);
                    // An empty or non-array result does not reach setModel, so the marks from the
                    // previous query stay on the calendar.
                    if (model != null && model.size() > 0) {
                        setModel(model);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                showToast(error_msg);
            }
        });
    }


    @OnClick({R.id.tvLastMonth, R.id.tvNextMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLastMonth:
                mCalendar.lastMonth();
                break;
            case R.id.tvNextMonth:
                mCalendar.nextMonth();
                break;
        }
        // Runs after either arrow has moved the calendar by one month.
        queryData();
    }
}
