/*
 * Collects a teacher's leave request and posts it as JSON to the leave update endpoint: the leave
 * type comes from a bottom popup, the start and end times from calendar popups, and the reason
 * from free text. The teacher id is read once in onCreate from the login JSON cached in
 * preferences. The reply comes back on the handler as message 309. On success the page always
 * moves to TeacherHistoryLeave, either at once or after a three-second warning when courses fall
 * inside the leave period. A start time must be chosen before the end picker will open.
 */
package com.lanvobex.campus.ui.teacher.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.ui.TeacherHistoryLeave;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.SAlertDialog;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.CalendarPopuWindow;
import com.lanvobex.campus.view.LoginPopupWindow;
import com.lanvobex.campus.view.calendarview.CalendarDateTimePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherLeaveActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_teacherleave_nature;
    private EditText et_leave_begin;
    private EditText et_leave_end;
    private EditText et_teacherleave_reason;
    private Button btn_apply_teacher_leave;
    private LoginPopupWindow mPopupWindow;
    private List<String> status;
    private CalendarPopuWindow popuWindow;
    private String number;
    private String teacherId;
    OkHttpUtil okHttpUtil;
    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;
    /**
     * This Handler is built as a field while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views. Every message dismisses the progress dialog,
     * but only what == 309 is acted on, which is the code passed with the submit request.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            progressDismiss();
            if (msg.what == 309) {
                okHttpBeanBind = (OkHttpBean) msg.obj;
                // okHttpUtil is only assigned in the submit click, so this depends on that click
                // having run before message 309 arrives.
                contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                if (contextBeanBind.success) {
                    JSONObject jsonObject = OtherTools.creatJson(contextBeanBind.data.toString());
                    try {
                        // true means no clash, so the page goes straight to history. false means
                        // courses fall in the leave period, so a warning is shown first. A missing
                        // key throws JSONException, which is only printed, and the user stays on
                        // this page.
                        if (jsonObject.getBoolean("isCourseDetail")) {
                            showToast("申请已提交");
                            Intent intent = new Intent(TeacherLeaveActivity.this, TeacherHistoryLeave.class);
                            startActivity(intent);
                            finish();
                        } else {
                            final SAlertDialog alertDialog_one = new SAlertDialog(mActivity).setAlertText("你请假的这段时间还有课程，请及时调课");
                            alertDialog_one.setCanceledOnTouchOutside(true);
                            alertDialog_one.show();
                            // The delay is posted on the button's view, so it runs on the UI
                            // thread after 3000 ms. If the user closes the dialog early by
                            // touching outside it, the runnable still runs and navigates.
                            btn_apply_teacher_leave.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    alertDialog_one.dismiss();
                                    Intent intent = new Intent(TeacherLeaveActivity.this, TeacherHistoryLeave.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 3000);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any unsuccessful context is reported with the same network message, whatever
                    // the server returned.
                    showToast("申请未提交，请检查网络");
                }
            }
        }
    };
    private int mYear;
    private int mMonth;
    private int mDay;
    private CalendarDateTimePopupWindow popupWindowStart;
    private CalendarDateTimePopupWindow popupWindowEnd;
    /**
     * "0" for the temporary choice, "1" for any other. It stays null until the nature popup is
     * used.
     */
    private String type;
    private String days;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_leave);
        et_teacherleave_nature = findViewById(R.id.et_teacherleave_nature);
        et_leave_begin = findViewById(R.id.et_leave_begin);
        et_leave_end = findViewById(R.id.et_leave_end);
        et_teacherleave_reason = findViewById(R.id.et_teacherleave_reason);

        btn_apply_teacher_leave = findViewById(R.id.btn_apply_teacher_leave);
        setCenterTitle("请假单");
        setEnabledNavigation(true);
        et_teacherleave_nature.setOnClickListener(this);
        et_leave_begin.setOnClickListener(this);
        et_leave_end.setOnClickListener(this);
        btn_apply_teacher_leave.setOnClickListener(this);

        // optString returns "" for a missing key, so teacherId is empty rather than null if the
        // cached login JSON lacks "id".
        JSONObject logindata = OtherTools.creatJson(PreferenceUtil.getString(TeacherLeaveActivity.this, "logincontext"));
        number = logindata.optString("username");
        teacherId = logindata.optString("id");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_teacherleave_nature:
                // The option list and the popup are rebuilt on every click and are not reused.
                status = new ArrayList<>();
                status.add("临时");
                status.add("长期");
                mPopupWindow = new LoginPopupWindow(this, status, new OnClickEvent() {
                    @Override
                    public void singleClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });
                //显示PopupWindow
                mPopupWindow.showAtLocation((View) findViewById(R.id.ll_body), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
                mPopupWindow.setOnItemContentListener(new OnItemContentListener() {
                    @Override
                    public void onItemClick(View view, String content) {
                        et_teacherleave_nature.setText(content);
                        // Only an exact match with the first option gives "0". For example,
                        // picking "长期" falls to the else branch and sets type to "1".
                        if ("临时".equals(content))
                            type = "0";
                        else
                            type = "1";
                    }
                });
                break;
            case R.id.et_leave_begin:
                // The start picker is built once and reused. Its listener also clears
                // popupWindowEnd, which forces the end picker to be rebuilt.
                if (null == popupWindowStart) {
                    popupWindowStart = new CalendarDateTimePopupWindow(mActivity);
                    popupWindowStart.setOnItemContentListener(new OnItemContentListener() {
                        @Override
                        public void onItemClick(View view, String content) {
                            starTime = content;
                            popupWindowEnd = null;
                            et_leave_begin.setText(content);
                            popupWindowStart.dismiss();
                        }
                    });
                }
                popupWindowStart.showAsDropDown(v);
                break;
            case R.id.et_leave_end:
                // isEmpty also covers null, so this blocks the end picker until a start time has
                // been picked at least once.
                if (TextUtils.isEmpty(starTime)) {
                    showToast("请先选择开始时间");
                    return;
                }

                // Created with the start time current at that moment. A later change of start
                // time drops this instance so it is rebuilt with the new start time.
                if (null == popupWindowEnd) {
                    popupWindowEnd = new CalendarDateTimePopupWindow(mActivity, starTime);
                    popupWindowEnd.setOnItemContentListener(new OnItemContentListener() {
                        @Override
                        public void onItemClick(View view, String content) {
                            endtime = content;
                            et_leave_end.setText(content);
                            popupWindowEnd.dismiss();
                        }
                    });
                }
                popupWindowEnd.showAsDropDown(v);
                break;
            case R.id.btn_apply_teacher_leave:
                // A new OkHttpUtil is made on each submit, and the handler later reads this same
                // field to parse the reply.
                okHttpUtil = new OkHttpUtil(this);
                String reason = et_teacherleave_reason.getText().toString().trim();

                // Nothing is validated before sending. In Android's org.json, put with a null
                // value removes the key, so an unset type, start or end time is left out of the
                // body. An empty reason is sent as "".
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("attribute", type);
                    jsonObject.put("leaveBeginTime", starTime);
                    jsonObject.put("leaveEndTime", endtime);
                    jsonObject.put("leaveReason", reason);
                    jsonObject.put("teacherId", teacherId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The progress dialog is shown only when requestJson returns true, and the handler
                // dismisses it when a message arrives.
                if (okHttpUtil.requestJson("", "https://campus.example/Campus/teacher/leave/update", jsonObject, handler, 309))
                    progressShow();
                break;
        }
    }

    /**
     * These are ordinary instance fields despite their position. They start as null and are set
     * only by the picker listeners.
     */
    private String starTime;
    private String endtime;

}
