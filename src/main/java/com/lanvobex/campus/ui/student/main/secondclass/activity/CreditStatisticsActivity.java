/*
 * Shows a student's second-class credit totals for one school year, with four year tabs. onCreate
 * binds the views and gives two of them shadow backgrounds. It then reads the user id from the
 * stored login JSON and asks the server for the current year. That reply highlights the current
 * year's tab, hides the tabs after it and starts the score query for that year. The score query
 * fills in the total, activity and application figures and moves the highlight to the queried
 * year. Tapping a tab re-runs the score query, and the two record rows open detail screens that
 * carry the selected year.
 */
package com.lanvobex.campus.ui.student.main.secondclass.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.davidsu.library.ShadowConfig;
import cn.davidsu.library.ShadowHelper;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.class_management.entity.Util;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetMyyear;
import com.lanvobex.campus.ui.student.main.secondclass.model.GetStudentsecondclassscore;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetMyyearRequest;
import com.lanvobex.campus.ui.student.main.secondclass.request.GetStudentsecondclassscoreRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;

public class CreditStatisticsActivity extends BaseActivity {
    @BindView(R.id.Firstschoolyear)
    TextView Firstschoolyear;
    @BindView(R.id.Fourschoolyear)
    TextView Fourschoolyear;
    @BindView(R.id.Threeschoolyear)
    TextView Threeschoolyear;
    @BindView(R.id.Twoschoolyear)
    TextView Twoschoolyear;
    @BindView(R.id.all_credit)
    AppCompatTextView allCredit;
    @BindView(R.id.center_rela)
    RelativeLayout centerRela;
    @BindView(R.id.qu_ask)
    TextView quAsk;
    @BindView(R.id.rela_active_class)
    RelativeLayout relaActiveClass;
    @BindView(R.id.rela_application_class)
    RelativeLayout relaApplicationClass;
    /**
     * Despite its name, holds the selected school year (1 to 4), not a credit value; OnClick hands
     * it to the record screens as the pay type, and it stays 0 until the year reply or a tab click
     * sets it.
     */
    private int score;
    @BindView(R.id.tx_activeclass)
    AppCompatTextView txActiveclass;
    @BindView(R.id.tx_applicationclass)
    AppCompatTextView txApplicationclass;
    private Long userid;
    /**
     * Year tabs in order, so index i is year i + 1; Changebackground depends on this ordering.
     */
    TextView[] yeartxt;
    AccountExtra accountExtra = new AccountExtra();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditstatisticsactivitylayout);
        ButterKnife.bind(this);
        setCenterTitle("学分统计");
        setEnabledNavigation(true);
        // Has to follow ButterKnife.bind, otherwise the array would capture null fields.
        this.yeartxt = new TextView[]{this.Firstschoolyear, this.Twoschoolyear, this.Threeschoolyear, this.Fourschoolyear};
        ChangeView(this.quAsk, "#FF545B", "#00000000", 20);
        ChangeView(this.centerRela, "#FFFFFF", "#EEEFF3", 80);
        // The login context is kept in preferences as a JSON string; its "id" is read as text and
        // parsed to a Long, which every score query sends.
        this.userid = Long.valueOf(OtherTools.creatJson(PreferenceUtil.getString(this, "logincontext")).optString("id"));
        // The score query is started only from this reply, so the first totals shown are for
        // whatever year the server reports.
        queryGetMyyeart();
    }

    private void queryGetMyyeart() {
        GetMyyearRequest request = new GetMyyearRequest();
        HttpUtil.startRetrofitCall(this.mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object t) {
                if (JsonUtils.isJson(s)) {
                    GetMyyear getMyyear = (GetMyyear) JsonUtils.getModel(s, GetMyyear.class);
                    // The year becomes a zero-based tab index, and isall is true, so tabs after it
                    // are hidden; e.g. year 2 gives index 1, keeping the first two tabs visible
                    // and hiding the third and fourth.
                    CreditStatisticsActivity.this.Changebackground(Integer.valueOf(getMyyear.getYear()).intValue() - 1, true);
                    CreditStatisticsActivity.this.score = Integer.valueOf(getMyyear.getYear()).intValue();
                    CreditStatisticsActivity.this.queryGetStudentsecondclassscore(CreditStatisticsActivity.this.score, CreditStatisticsActivity.this.userid);
                    return;
                }
                // A non-JSON reply is shown to the user as-is in a toast.
                CreditStatisticsActivity.this.showToast(s);
            }

            @Override
            public void onFailure(int i, String s) {
                CreditStatisticsActivity.this.showToast(s);
            }
        });
    }

    /**
     * year is captured by the callback so the highlight can follow the year that was actually
     * queried.
     */
    private void queryGetStudentsecondclassscore(int year, Long userid) {
        GetStudentsecondclassscoreRequest request = new GetStudentsecondclassscoreRequest().setscore(year).setUserid(userid);
        HttpUtil.startRetrofitCall(this.mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String s, Object t) {
                if (JsonUtils.isJson(s)) {
                    GetStudentsecondclassscore getStudentsecondclassscore = (GetStudentsecondclassscore) JsonUtils.getModel(s, GetStudentsecondclassscore.class);
                    CreditStatisticsActivity.this.allCredit.setText(getStudentsecondclassscore.getYearsum());
                    CreditStatisticsActivity.this.txActiveclass.setText(getStudentsecondclassscore.getActivitysum());
                    CreditStatisticsActivity.this.txApplicationclass.setText(getStudentsecondclassscore.getApplyrecordsum());
                    // isall is false here, so only the highlight moves; tabs hidden after the year
                    // query stay hidden.
                    CreditStatisticsActivity.this.Changebackground(year - 1, false);
                    return;
                }
                CreditStatisticsActivity.this.showToast(s);
            }

            @Override
            public void onFailure(int i, String s) {
                CreditStatisticsActivity.this.showToast(s);
            }
        });
    }

    /**
     * Puts the selected drawable on tab i and the plain one on every other tab; only when isall is
     * true does it also set visibility, VISIBLE for indices up to i and GONE beyond it.
     */
    public void Changebackground(int i, boolean isall) {
        for (int x = 0; x < this.yeartxt.length; x++) {
            if (x == i) {
                this.yeartxt[x].setBackgroundResource(R.drawable.school_year_bg_shapes);
            } else {
                this.yeartxt[x].setBackgroundResource(R.drawable.school_year_bg_shape);
            }
            if (isall && x <= i) {
                this.yeartxt[x].setVisibility(0);
            } else if (isall && x > i) {
                this.yeartxt[x].setVisibility(8);
            }
        }
    }

    /**
     * Both colours are hex strings parsed by Color.parseColor, and radius is given in dp and
     * converted to pixels before it reaches the shadow config.
     */
    public void ChangeView(View view, String color, String shadowcolor, int radius) {
        ShadowHelper.setShadowBgForView(view, new ShadowConfig.Builder().setColor(Color.parseColor(color)).setShadowColor(Color.parseColor(shadowcolor)).setRadius(Util.dp2px(this, radius)));
    }

    /**
     * A tab click does not repaint the tabs itself; the highlight moves only when that year's
     * score reply arrives.
     */
    @OnClick({R.id.rela_active_class, R.id.rela_application_class, R.id.qu_ask, R.id.Firstschoolyear, R.id.Twoschoolyear, R.id.Threeschoolyear, R.id.Fourschoolyear})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.Firstschoolyear:
                this.score = 1;
                queryGetStudentsecondclassscore(this.score, this.userid);
                return;
            case R.id.Fourschoolyear:
                this.score = 4;
                queryGetStudentsecondclassscore(this.score, this.userid);
                return;
            case R.id.Threeschoolyear:
                this.score = 3;
                queryGetStudentsecondclassscore(this.score, this.userid);
                return;
            case R.id.Twoschoolyear:
                this.score = 2;
                queryGetStudentsecondclassscore(this.score, this.userid);
                return;
            case R.id.qu_ask:
                quickStartActivity(CreditRulesActivity.class);
                return;
            case R.id.rela_active_class:
                // The same AccountExtra instance is reused for every launch, with its pay type
                // overwritten by the currently selected year.
                this.accountExtra.setPayType(this.score);
                startActivityWithData(ActiveClassRecordActivity.class, this.accountExtra);
                return;
            case R.id.rela_application_class:
                this.accountExtra.setPayType(this.score);
                startActivityWithData(ApplicationCassRecordActivity.class, this.accountExtra);
                return;
            default:
                return;
        }
    }
}
