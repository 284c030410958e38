/*
 * Shows a study-time ranking screen with the signed-in student's own figures and two ranking
 * lists, school and nationwide, chosen by a radio group. initData sends two chart requests, type
 * school with reply code 297 and type nationwide with 304, and fills the name and a sex-based
 * avatar from the stored login JSON. The handler appends each reply's charts array to mDatas1 or
 * mDatas2; the school reply also fills the personal time fields through setMyView. setView
 * rebuilds llRoot from a list, and isThisSchool records which list is on screen so radio changes
 * redraw only when the shown list has to change.
 */
package com.lanvobex.campus.ui;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.StudyTimeBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyTimeUI extends BaseActivity {
    /**
     * Bound by StudyTimeUI_ViewBinding when initView calls ButterKnife.bind; note the view id is
     * iv_retuen while the field is iv_return.
     */
    @BindView(R.id.iv_retuen)
    ImageView iv_return;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time_total)
    TextView tvTimeTotal;
    @BindView(R.id.tv_time_current1)
    TextView tvTimeCurrent1;
    @BindView(R.id.tv_time_current2)
    TextView tvTimeCurrent2;
    @BindView(R.id.tv_time_month)
    TextView tvTimeMonth;
    @BindView(R.id.tv_time_year)
    TextView tvTimeYear;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * School ranking rows, filled from reply 297; this class only appends to it and never clears
     * it.
     */
    private List<StudyTimeBean> mDatas1;
    /**
     * Nationwide ranking rows, filled from reply 304 in the same way.
     */
    private List<StudyTimeBean> mDatas2;
    /**
     * Personal figures from the school reply, kept as strings; the h suffix is added only when
     * they are displayed.
     */
    private String currentTime;
    private String monthTime;
    private String yearTime;
    private String totalTime;
    /**
     * True while llRoot shows mDatas1; it starts false, so the first check of rb1 always redraws.
     */
    private boolean isThisSchool;
    /**
     * flag_1 and flag_2 record whether the last school or nationwide reply reported success.
     */
    private boolean flag_1;
    private boolean flag_2;

    @Override
    protected void initView() {
        // ButterKnife.bind must follow setContentView because it looks views up in the inflated
        // layout; the returned unbinder is kept in bind.
        setContentView(R.layout.ui_studytime);
        bind = ButterKnife.bind(this);
        tvTopTitle.setText("学习时间排行");
        setEnabledNavigation(true);
        setCenterTitle("学习时间排行");

    }


    @Override
    protected void initData() {
        // Both lists exist before any request is sent, so the handler always has a list to append
        // to.
        mDatas1 = new ArrayList<>();
        mDatas2 = new ArrayList<>();
        JSONObject j_school = new JSONObject();
        JSONObject j_nationwide = new JSONObject();
        try {
            j_school.put("type", "school");
            j_nationwide.put("type","nationwide");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both requests share the URL and the handler and differ only in type and reply code; the
        // spinner is shown only when requestJson returns true.
        if (okHttpUtil.requestJson(sessionId, "http://api.example/Campus/student/library/charts", j_school, handler, 297)) {
            progressShow();
        }
        if (okHttpUtil.requestJson(sessionId, "http://api.example/Campus/student/library/charts", j_nationwide, handler, 304)) {
            progressShow();
        }
        JSONObject login = OtherTools.creatJson(PreferenceUtil.getString(this, "logincontext"));
        String name = login.optString("name");
        String sex = login.optString("sex");
        // A sex of "1" picks the nan avatar; any other value, including a missing one, picks the
        // nv avatar.
        boolean isMan = sex.equals("1");
        tvName.setText(name);
        if (isMan) {
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_student_nan_default));
        } else {
            ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.personal_student_nv_default));
        }
    }

    /**
     * Clears llRoot and inflates one item_study_time row per bean in list order, so an empty list
     * leaves the panel blank; rows are inflated without a parent, so the layout params on the
     * item's root are not applied.
     */
    private void setView(List<StudyTimeBean> list) {
        llRoot.removeAllViews();
        View view;
        for (int i = 0; i < list.size(); i++) {
            StudyTimeBean bean = list.get(i);
            view = getLayoutInflater().inflate(R.layout.item_study_time, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_school = (TextView) view.findViewById(R.id.tv_school);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            View view_icon = view.findViewById(R.id.view_icon);
            tv_name.setText(bean.name);
            tv_school.setText(bean.school);
            tv_time.setText(bean.time);
            // isMan picks between the same two avatars that the header uses.
            view_icon.setBackground(bean.isMan ? getResources().getDrawable(R.drawable.personal_student_nan_default) :
                    getResources().getDrawable(R.drawable.personal_student_nv_default));
            llRoot.addView(view);
        }
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs for every code, so the spinner is dismissed by whichever of the two replies
            // arrives first.
            progressDismiss();
            switch (msg.what) {
                // nationwide ranking
                case 304:
                    OkHttpBean okHttpBean = ((OkHttpBean) msg.obj);
                    // A network failure returns silently, with no toast, and leaves mDatas2 and
                    // flag_2 unchanged.
                    if (okHttpBean.isHttpFaild()) {
                        return;
                    }
                    OkHttpBean.ContextBean contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("全国排行返回：" + contextBean.toString());
                    if (contextBean.success) {
                        JSONObject data = OtherTools.creatJson(contextBean.data);
                        JSONArray schoolArray = data.optJSONArray("charts");

                        for (int i = 0; i < schoolArray.length(); i++) {
                            JSONObject web = schoolArray.optJSONObject(i);
                            // useTime is shown with h appended, so 12.5 becomes 12.5h; a sex of
                            // "1" marks the row as isMan.
                            StudyTimeBean bean = new StudyTimeBean(web.optString("name"), web.optString("schoolName"), web.optString("useTime") + "h", web.optString("sex").equals("1"));
                            mDatas2.add(bean);
                        }
                        // Draws only if the nationwide tab is already checked; otherwise the rows
                        // wait in mDatas2 until the rb2 listener draws them.
                        if (rb2.isChecked()) {
                            setView(mDatas2);
                        }
                        flag_2 = true;
                    } else {
                        showToast("提示：" + contextBean.message);
                        flag_2 = false;
                    }
                    break;
                // school ranking
                case 297:
                     okHttpBean = ((OkHttpBean) msg.obj);
                    if (okHttpBean.isHttpFaild()) {
                        return;
                    }
                    contextBean = okHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("学校排行返回：" + contextBean.toString());
                    if (contextBean.success) {
                        JSONObject data = OtherTools.creatJson(contextBean.data);
                        // setMyView is called only from the school reply, so the personal fields
                        // stay empty if that request fails or reports no success.
                        setMyView(data);
                        JSONArray schoolArray = data.optJSONArray("charts");
                        for (int i = 0; i < schoolArray.length(); i++) {
                            JSONObject web = schoolArray.optJSONObject(i);
                            StudyTimeBean bean = new StudyTimeBean(web.optString("name"), web.optString("schoolName"), web.optString("useTime") + "h", web.optString("sex").equals("1"));
                            mDatas1.add(bean);
                        }
                        // When the school tab is showing, the list is drawn and isThisSchool is
                        // set, so a later check of rb1 does not redraw it.
                        if (!rb2.isChecked()) {
                            setView(mDatas1);
                            isThisSchool=true;
                        }
                        flag_1 = true;
                    } else {
                        showToast("提示：" + contextBean.message);
                        flag_1 = false;
                    }

                    break;
                default:
                    break;
            }

        }
    };

    @Override
    protected void initEvent() {
        // Each change restyles the group and redraws llRoot only when isThisSchool shows that the
        // other list is on screen; the flag is then updated in both branches.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        rg.setBackground(getResources().getDrawable(R.drawable.button_bx_xxph));
                        rb1.setTextColor(getResources().getColor(R.color.white));
                        rb2.setTextColor(getResources().getColor(R.color.text_color));
                        if(!isThisSchool){
                            setView(mDatas1);
                        }
                        isThisSchool = true;
                        break;
                    case R.id.rb2:
                        rg.setBackground(getResources().getDrawable(R.drawable.button_qg_xxph));
                        rb1.setTextColor(getResources().getColor(R.color.text_color));
                        rb2.setTextColor(getResources().getColor(R.color.white));
                        if(isThisSchool){
                            setView(mDatas2);
                        }
                        isThisSchool = false;
                        break;
                }
            }
        });
    }

    /**
     * Wired by the binding class through a debouncing listener, so rapid repeated taps do not all
     * reach finish.
     */
    @OnClick(R.id.iv_retuen)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * currentTime is split by 60 into two zero-padded parts joined by a colon: 754 gives 12:34 and
     * 65 gives 01:05, while a first part of 100 or more prints all its digits. optInt reads a
     * missing value as 0, which shows 00:00.
     */
    private void setMyView(JSONObject data) {
        StringBuilder stringBuilder = new StringBuilder();
        int time = data.optInt("currentTime");
        int m = time / 60;
        int s = time % 60;
        if (m < 10) {
            stringBuilder.append("0").append(m).append(":");
        } else {
            stringBuilder.append(m).append(":");
        }
        if (s < 10) {
            stringBuilder.append("0").append(s);
        } else {
            stringBuilder.append(s);
        }
        currentTime = stringBuilder.toString();
        // The month, year and sum values are shown as received with h appended; optString yields
        // an empty string for a missing key.
        monthTime = data.optString("monthTime");
        yearTime = data.optString("yearTime");
        totalTime = data.optString("sumTime");
        tvTimeCurrent1.setText(currentTime);
        tvTimeCurrent2.setText("本次时长\n" + currentTime);
        tvTimeMonth.setText("本月时长\n" + monthTime + "h");
        tvTimeYear.setText("今年时长\n" + yearTime + "h");
        tvTimeTotal.setText(totalTime + "h");

    }

}
