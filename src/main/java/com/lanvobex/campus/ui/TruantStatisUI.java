/*
 * Shows per-record attendance statistics for one category chosen by FROM (0 truancy, 1 lateness, 2
 * leave). initData flattens the "records" arrays of every element in the JSON array from extra
 * DATA into TruantStatisBean entries, then shows either the list container or an empty-state
 * message. initEvent inflates one row per entry into llRoot and inserts a thick gray separator
 * whenever the month differs from the previous row. Rows follow record order, so a month is
 * grouped only where its records are consecutive.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.TruantStatisBean;
import com.lanvobex.campus.utils.OtherTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruantStatisUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_nothing)
    TextView tvNothing;
    @BindView(R.id.ll_nothing)
    LinearLayout llNothing;
    private List<TruantStatisBean> mDatas;
    /**
     * Category word, used in the empty message and appended after each row's course name.
     */
    private String state;
    private String data;
    private int from;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_truantstatis);
        setEnabledNavigation(true);
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mDatas = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        from = extras.getInt("FROM");
        switch (from) {
            case 0:
                tvTopTitle.setText("旷课统计");
                setCenterTitle("旷课统计");
                state = "旷课";
                break;
            case 1:
                tvTopTitle.setText("迟到统计");
                setCenterTitle("迟到统计");
                state = "迟到";
                break;
            case 2:
                tvTopTitle.setText("请假统计");
                setCenterTitle("请假统计");
                state = "请假";
                break;
        }

        data = extras.getString("DATA");

        JSONArray jsonArray;
        try {
            // Unparsable DATA falls back to an empty array, which leads to the empty-state view.
            jsonArray = OtherTools.creatJsonArr(data);
        } catch (Exception e) {
            jsonArray = new JSONArray();
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            // Each outer element's "records" is parsed again from its string form.
            JSONArray jsonArray1 = OtherTools.creatJsonArr(jsonObject.optString("records"));
            for (int j = 0; j < jsonArray1.length(); j++) {
                JSONObject jsonObject1 = jsonArray1.optJSONObject(j);
                long settime = jsonObject1.optLong("date");
                String course = jsonObject1.optString("courseName");
                int week_day = jsonObject1.optInt("weekDay");
                int weeks = jsonObject1.optInt("week");
                // Holds course, week label "第…周", weekday text and the date as yyyy年MM月dd日;
                // initEvent later reads the month back out of this formatted string.
                TruantStatisBean truantStatisBean = new TruantStatisBean(course,
                        "第" + OtherTools.returnChineseNumber(weeks) + "周",
                        OtherTools.returnWeekDay(week_day),
                        new SimpleDateFormat("yyyy年MM月dd日").format(new Date(settime)));
                mDatas.add(truantStatisBean);
            }
        }

        // With no records the list is hidden; for example FROM 1 shows "迟到统计列表为空".
        if (mDatas.size() < 1) {
            llRoot.setVisibility(View.GONE);
            llNothing.setVisibility(View.VISIBLE);
            tvNothing.setText(state + "统计列表为空");


        } else {
            llRoot.setVisibility(View.VISIBLE);
            llNothing.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        // Month of the previous row; it starts empty so the first row gets a month label but no
        // separator.
        String lastdate = "";


        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < mDatas.size(); i++) {
            View view = inflater.inflate(R.layout.item_truantstatis, null);
            TextView tv_month = (TextView) view.findViewById(R.id.tv_month);
            TextView tv_lesson_state = (TextView) view.findViewById(R.id.tv_lesson_state);
            TextView tv_howweek_week_date = (TextView) view.findViewById(R.id.tv_howweek_week_date);
            TruantStatisBean bean = mDatas.get(i);


            String date = bean.date;
            int year = date.indexOf("年");
            int month = date.indexOf("月");
            // Takes the text after 年 up to and including 月: a date "…年03月05日" gives "03月", and the
            // leading zero is then stripped to "3月", while "11月" is kept as it is.
            String spdate = date.substring(year + 1, month + 1);
            if (spdate.startsWith("0")) {
                spdate = spdate.replace("0", "");
            }
            // Month changed after an earlier row: add a separator above this row and label it. A
            // row in the same month as the previous one gets neither, keeping the item layout's
            // own tv_month text.
            if (!lastdate.equals(spdate) && !isNullStr(lastdate)) {
                View view2 = inflater.inflate(R.layout.inc_h_line_thicklong_gray, null);
                llRoot.addView(view2);
                tv_month.setText(spdate);
                lastdate = spdate;
            } else if (!lastdate.equals(spdate) && isNullStr(lastdate)) {
                tv_month.setText(spdate);
                lastdate = spdate;
            }
            tv_lesson_state.setText(bean.lesson + " " + state);
            // Shows the week label, weekday and full date, for example "第…周 …(…年03月05日)".
            tv_howweek_week_date.setText(bean.howweek + " " + bean.week + "(" + date + ")");

            llRoot.addView(view);
        }
    }

    @OnClick(R.id.iv_retuen)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
        }
    }
}
