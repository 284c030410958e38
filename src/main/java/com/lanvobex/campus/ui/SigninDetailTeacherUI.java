/*
 * Shows sign-in details for one course session and lets the teacher open or close sign-in for it.
 * The session comes from a ClassScheduleBean in the "BEAN" extra. initData uses its id to request
 * the course's student list and absent list. The shared handler routes each reply by its message
 * code: 262 for students, 263 for absentees and 307 for the sign toggle sent from the button. The
 * replies fill the head count, up to three avatar icons and the absent count. Click handling opens
 * the edit, classmates, absent-student and class-switch screens. Returning from the absent screen
 * reruns initData.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.ClassScheduleBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.StudentBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师查看课程签到页面
 */

public class SigninDetailTeacherUI extends BaseActivity {
    //返回
    @BindView(R.id.iv_retuen)
    ImageView iv_return;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    //课程名称
    @BindView(R.id.tv_curriculum)
    TextView tvCurriculum;
    //教室
    @BindView(R.id.tv_room)
    TextView tvRoom;
    //周数
    @BindView(R.id.tv_week)
    TextView tvWeek;
    //节数
    @BindView(R.id.tv_lesson)
    TextView tvLesson;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    //学生头像
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    //学生头像
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    //学生头像
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    //学生人数
    @BindView(R.id.tv_student_size)
    TextView tvStudentSize;
    //课堂同学跳转
    @BindView(R.id.ll_kttx)
    LinearLayout llKttx;
    //未到课同学跳转
    @BindView(R.id.tv_wdktx)
    TextView tvWdktx;
    //禁止签到
    @BindView(R.id.btn_ban_sign)
    Button btn_ban_sign;
    @BindView(R.id.btn_switchclass)
    Button btn_switchclass;
    /**
     * Session shown on this screen; every request and every launched screen is keyed by its id, so
     * initView must set it before initData runs.
     */
    private ClassScheduleBean bean;
    /**
     * Copied from bean.flagsing and read only in initView to choose the button's first label.
     */
    private String flag;
    /**
     * Students parsed from the 262 reply; its size drives the head count and which avatar icons
     * show.
     */
    private List<StudentBean> mData;
    private List<StudentBean> mDataWdk;
    OkHttpUtil okHttpUtil;
    /**
     * One reply holder per request code: students (262), absentees (263) and the sign toggle
     * (307).
     */
    OkHttpBean okHttpBeanStudent, okHttpBeanStudentWdk, okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanStudent, contextBeanStudentWdk, contextBeanBind;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_signindetailteacher);
        bind = ButterKnife.bind(this);
        setCenterTitle("课程签到详情");
        setEnabledNavigation(true);
        tvTopTitle.setText("课程签到详情");
        // Any exception here, such as missing extras or a wrong type, falls back to an empty bean
        // so the setters below still run.
        try {
            bean = (ClassScheduleBean) getIntent().getExtras().getSerializable("BEAN");
        } catch (Exception e) {
            LogUtil.e(e.toString());
            bean = new ClassScheduleBean();
        }
        LogUtil.e(bean.toString());
        tvCurriculum.setText(bean.name);
        tvRoom.setText("教室：" + bean.classRoomName);
        tvWeek.setText("周数：" + bean.week);
        tvLesson.setText("节数：" + bean.sectionBegin + "-" + bean.sectionEnd + "节");
        flag = bean.flagsing;
        // Any value other than "0", including null, gives the "开启签到" label; after this the label
        // is tracked from the button text, not from flag.
        if ("0".equals(flag)) {
            btn_ban_sign.setText("禁止签到");
        } else {
            btn_ban_sign.setText("开启签到");
        }
    }

    @Override
    protected void initData() {
        // Creates a new client and new lists on every call, including the reload from
        // onActivityResult.
        okHttpUtil = new OkHttpUtil(this);
        mData = new ArrayList<>();
        mDataWdk = new ArrayList<>();
        //课程学生
        JSONObject jsonObject = new JSONObject();
        try {
            // Asks for page 1 with up to 999 rows, so one request covers the whole list; the same
            // body object is reused for the absent request.
            jsonObject.put("page", "1");
            jsonObject.put("rows", "999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean b = okHttpUtil.requestJson(sessionId, "http://campus-api.example/Campus/course/students/" + bean.id, jsonObject, handler, 262);
        // Progress is shown only when requestJson reports the request started; handleMessage
        // dismisses it for every reply it receives.
        if (b) {
            progressShow();
        }
        //未到课学生
        boolean b1 = okHttpUtil.requestJson(sessionId, "http://campus-api.example/Campus/course/absent/" + bean.id, jsonObject, handler, 263);
        if (b1) {
            progressShow();
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Each message dismisses the progress before its code is checked, so a failed or unknown reply
     * also clears the spinner.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDismiss();
            switch (msg.what) {
                case 262:
                    okHttpBeanStudent = (OkHttpBean) msg.obj;
                    // On a network failure, a toast is shown and the method returns, leaving the
                    // count and icons as they were.
                    if (okHttpBeanStudent.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanStudent = okHttpUtil.contextToBean(okHttpBeanStudent.getContext());
                    // Rows are read only when dontGoLogin returns true; otherwise nothing on
                    // screen changes.
                    if (contextBeanStudent.dontGoLogin(SigninDetailTeacherUI.this)) {
                        JSONObject jsondata = OtherTools.creatJson(contextBeanStudent.data);
                        // The raw rows array is saved in preferences as a string before parsing,
                        // so the stored copy matches the reply even if a row builds badly.
                        JSONArray jsonArray = OtherTools.creatJsonArr(jsondata.optString("rows"));
                        PreferenceUtil.putString(context, "course_student", jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            // isMan is true only for the exact value "1". A missing "year"
                            // becomes 0 through optInt. The school name is the fixed "示范大学".
                            StudentBean studentBean = new StudentBean(jsonObject.optString("name"), jsonObject.optString("sex").equals("1"), jsonObject.optString("username"),
                                    jsonObject.optString("className"), "示范大学", jsonObject.optString("departmentName"), jsonObject.optInt("year"), getFilterNu(jsonObject.optString("nativePlace")));
                            mData.add(studentBean);
                        }

                        Drawable nan = getResources().getDrawable(R.drawable.personal_student_nan_default);
                        Drawable nv = getResources().getDrawable(R.drawable.personal_student_nv_default);
                        tvStudentSize.setText(mData.size() + "人");
                        // Avatar slots follow the list size. With 2 students, icons 1 and 2 get a
                        // gender drawable and icon 3 is hidden. With 5 students, the default
                        // branch fills only the first three.
                        switch (mData.size()) {
                            case 0:
                                ivIcon1.setVisibility(View.GONE);
                                ivIcon2.setVisibility(View.GONE);
                                ivIcon3.setVisibility(View.GONE);
                                break;
                            case 1:
                                ivIcon1.setImageDrawable(mData.get(0).isMan ? nan : nv);
                                ivIcon2.setVisibility(View.GONE);
                                ivIcon3.setVisibility(View.GONE);
                                break;
                            case 2:
                                ivIcon1.setImageDrawable(mData.get(0).isMan ? nan : nv);
                                ivIcon2.setImageDrawable(mData.get(1).isMan ? nan : nv);
                                ivIcon3.setVisibility(View.GONE);
                                break;
                            default:
                                ivIcon1.setImageDrawable(mData.get(0).isMan ? nan : nv);
                                ivIcon2.setImageDrawable(mData.get(1).isMan ? nan : nv);
                                ivIcon3.setImageDrawable(mData.get(2).isMan ? nan : nv);
                                break;
                        }
                    }
                    break;
                case 263:
                    okHttpBeanStudentWdk = (OkHttpBean) msg.obj;
                    if (okHttpBeanStudentWdk.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanStudentWdk = okHttpUtil.contextToBean(okHttpBeanStudentWdk.getContext());
                    if (contextBeanStudentWdk.dontGoLogin(SigninDetailTeacherUI.this)) {
                        JSONObject jsondata = OtherTools.creatJson(contextBeanStudentWdk.data);
                        JSONArray jsonArray = OtherTools.creatJsonArr(jsondata.optString("rows"));
                        PreferenceUtil.putString(context, "course_student_wdk", jsonArray.toString());
                        // Only the row count is used; the absent rows are stored but not parsed
                        // into mDataWdk here.
                        tvWdktx.setText(jsonArray.length() + "人");
                    }
                    break;
                case 307:
                    // The toggle direction is read from the current button text. For example, if
                    // the text is "禁止签到" and the call succeeds, the toast is "已禁止签到" and the label
                    // becomes "开启签到". A failed call leaves the label unchanged.
                    String str = (String) btn_ban_sign.getText();
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    if (contextBeanBind.success) {
                        if ("禁止签到".equals(str)) {
                            showToast("已禁止签到");
                            btn_ban_sign.setText("开启签到");
                        } else {
                            showToast("已开启签到");
                            btn_ban_sign.setText("禁止签到");
                        }
                    } else {
                        showToast("失败");
                    }
                    break;

            }
        }
    };

    /**
     * One handler serves six views and branches on the view id; the Bundle is filled only for the
     * edit screen.
     */
    @OnClick({R.id.iv_retuen, R.id.tv_edit, R.id.ll_kttx, R.id.tv_wdktx, R.id.btn_switchclass, R.id.btn_ban_sign})
    public void onViewClicked(View view) {
        Bundle launchBundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            //修改信息
            case R.id.tv_edit:
                launchBundle.putSerializable("BEAN", bean);
                openActivity(EditWxUI.class, launchBundle);
                break;
            //课堂同学跳转
            case R.id.ll_kttx:
                // Opened without extras.
                openActivity(ClassMateUI.class);
                break;
            //未到课同学跳转
            case R.id.tv_wdktx:
                // intent is not declared in this class, so this assigns an inherited field.
                // Request code 10 is what onActivityResult checks to reload.
                intent = new Intent(this, ClassMateWdkUI.class);
                intent.putExtra("courseDetailId", bean.id);
                startActivityForResult(intent, 10);
                break;
            //调（换）班
            case R.id.btn_switchclass:
                // Request code 20 is not handled in onActivityResult, so returning from this
                // screen does not reload the counts.
                intent = new Intent(this, TeacherClassSwitching.class);
                intent.putExtra("courseDetailId", bean.id);
                startActivityForResult(intent, 20);
                break;
            //禁止签到
            case R.id.btn_ban_sign:

                // The body carries only the session id; the new label is set in handler case 307
                // from the reply's success flag.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", bean.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Progress shows only when requestJson returns true, like the calls in initData.
                if (okHttpUtil.requestJson(sessionId, "http://campus-api.example/Campus/teacher/courseDetail/sign", jsonObject, handler, 307)) {
                    progressShow();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从未到课同学页面返回后刷新数据
        if (requestCode == 10) {
            initData();
        }
    }
}
