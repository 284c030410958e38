/*
 * Shows one leave request identified by the "id" extra and lets the user revoke it or apply again.
 * onCreate reads the stored login JSON to tell a teacher from a student, wires the views and sets
 * the action button from the "status" extra, then initDates posts the id to the matching detail
 * endpoint. Replies come back on the shared handler: code 327 fills the views from the detail
 * data, and code 329 confirms a revocation sent by initLeaveStudent and closes the screen. The
 * phone field dials the loaded number when tapped, but only some reply layouts fill it.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.ui.teacher.user.TeacherLeaveActivity;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describetion 请假详细内容
 */
public class LeaveMessageUI extends BaseActivity {
    /**
     * Action button; the status extra sets its label or hides it, and its click either revokes the
     * leave or opens a new leave form.
     */
    private Button btn_back;
    private TextView leave_edit, phone_number, qingjia_time, kechengId, tv_start_time;
    private LinearLayout ll_star_time, kecheng_name, bg_end, bg_bodyh;
    private RelativeLayout rl_top_re;
    private TextView tv_top_title;
    /**
     * Last parsed server reply; both handler cases overwrite it, so it reflects only the most
     * recent response.
     */
    OkHttpBean.ContextBean contextBeanBind;
    /**
     * Set only by the courseDetailId "0" and "1" branches; it stays null otherwise, which makes
     * the phone click do nothing.
     */
    private String phoneNumber;
    /**
     * Both come from the launching intent and may be null when an extra is missing; comparisons
     * below are written "literal".equals(...) so a null does not throw.
     */
    private String id, status;
    /**
     * Login record read from preferences in onCreate; its userType selects the teacher or student
     * endpoints, and its id is sent with a revocation.
     */
    private JSONObject jsonLoginData;
    /**
     * Created during construction on the UI thread, so view updates in handleMessage run on that
     * thread; it receives the replies requested with codes 327 and 329.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Called before the switch so the spinner closes for every reply, including failures
            // that return early.
            progressDismiss();
            switch (msg.what) {
                case 327:
                    // This local shadows the field of the same name, hence the explicit
                    // LeaveMessageUI.this when the parsed bean is stored.
                    OkHttpBean contextBeanBind = (OkHttpBean) msg.obj;
                    if (contextBeanBind.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    LeaveMessageUI.this.contextBeanBind = okHttpUtil.contextToBean(contextBeanBind.getContext());
                    final JSONObject jsonObject = OtherTools.creatJson(LeaveMessageUI.this.contextBeanBind.data);
                    // courseDetailId picks the layout: "0" shows separate start and end rows plus
                    // reason and phone, "1" shows the class name and a single begin-to-end range,
                    // and any other value shows start and end rows with leaveReason and no phone.
                    if ("0".equals(jsonObject.optString("courseDetailId"))) {
                        ll_star_time.setVisibility(View.VISIBLE);
                        // A missing timestamp comes back from optLong as 0, which getdatetime
                        // formats as the epoch instant in the device time zone.
                        setTextView(tv_start_time, getdatetime(jsonObject.optLong("beginTime")));
                        setTextView(qingjia_time, getdatetime(jsonObject.optLong("endTime")));
                        setTextView(leave_edit, jsonObject.optString("reason"));
                        phoneNumber = jsonObject.optString("mobile");
                        setTextView(phone_number, phoneNumber);
                    } else if ("1".equals(jsonObject.optString("courseDetailId"))) {
                        setTextView(kechengId, jsonObject.optString("className"));
                        // Both ends use the MM-dd HH:mm pattern joined by " 到 ", so the year never
                        // appears.
                        setTextView(qingjia_time, getdatetime(jsonObject.optLong("beginTime")) + " 到 " + getdatetime(jsonObject.optLong("endTime")));
                        setTextView(leave_edit, jsonObject.optString("reason"));
                        phoneNumber = jsonObject.optString("mobile");
                        setTextView(phone_number, phoneNumber);
                    } else {
                        ll_star_time.setVisibility(View.VISIBLE);
                        setTextView(tv_start_time, getdatetime(jsonObject.optLong("beginTime")));
                        setTextView(qingjia_time, getdatetime(jsonObject.optLong("endTime")));
                        // This branch reads leaveReason rather than reason and leaves phoneNumber
                        // unset.
                        setTextView(leave_edit, jsonObject.optString("leaveReason"));
                    }
                    break;
                case 329:
                    OkHttpBean contextBeanBind1 = (OkHttpBean) msg.obj;
                    if (contextBeanBind1.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    LeaveMessageUI.this.contextBeanBind = okHttpUtil.contextToBean(contextBeanBind1.getContext());
                    // When success is false, nothing is shown and the screen stays open; only the
                    // spinner has been dismissed.
                    if (LeaveMessageUI.this.contextBeanBind.success) {
                        showToast("撤销成功！");
                        finish();
                    }
            }
        }
    };

    /**
     * Formats epoch milliseconds as month-day hour:minute in the default time zone and locale,
     * dropping the year. A new SimpleDateFormat is built on each call, so no formatter instance is
     * shared. A null argument would throw on unboxing, but the callers pass optLong results.
     */
    private String getdatetime(Long tiem) {
        Date date = new Date(tiem);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        return sdf.format(date);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_leave_message);
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        String logincontext = PreferenceUtil.getString(this, "logincontext");
        jsonLoginData = OtherTools.creatJson(logincontext);
        // Teachers get the body and end sections hidden before init runs; for any other or missing
        // userType they stay as laid out.
        bg_bodyh = (LinearLayout) findViewById(R.id.bg_bodyh);
        bg_end = (LinearLayout) findViewById(R.id.bg_end);
        if ("teacher".equals(jsonLoginData.optString("userType"))) {
            bg_bodyh.setVisibility(View.GONE);
            bg_end.setVisibility(View.GONE);
        }

        // init must run before the status switch and the listener setup, because both dereference
        // btn_back and phone_number.
        init();
        rl_top_re = (RelativeLayout) this.findViewById(R.id.rl_top_re);
        tv_top_title = (TextView) this.findViewById(R.id.tv_top_title);
        tv_top_title.setText("请假详细内容");
        setCenterTitle("请假详细内容");
        setEnabledNavigation(true);
        rl_top_re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Status "0" offers revocation, "1", "3" and "4" hide the button, and "2" offers a new
        // application; any other value, including null, keeps the layout's label, and a click then
        // sends a revocation.
        if ("0".equals(status)) {
            btn_back.setText("撤销请假");
        } else if ("1".equals(status) || "3".equals(status) || "4".equals(status)) {
            btn_back.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            btn_back.setText("再次申请");
        }
        //撤销请假；未通过的（status 2）再次申请
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reapplying opens the teacher form for teachers and InstructorUI for everyone
                // else, leaving this screen on the back stack.
                if ("2".equals(status)) {
                    startActivity(new Intent(LeaveMessageUI.this, "teacher".equals(jsonLoginData.optString("userType")) ? TeacherLeaveActivity.class : InstructorUI.class));
                    return;
                }
                initLeaveStudent(id);
            }
        });
        // Issued after all views are bound, since the reply writes into them.
        initDates(id);
        //拨打电话
        phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dial intent is sent before a number is loaded, or when the reply had an empty
                // mobile.
                if (phoneNumber == null || phoneNumber.length() == 0) {
                    return;
                }
                // ACTION_CALL dials directly and on Android requires the CALL_PHONE permission;
                // without it startActivity throws a SecurityException.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + phoneNumber));
                startActivity(intent);
            }
        });

    }

    /**
     * Binds the views that the handler and the listeners use; it must run after setContentView.
     */
    private void init() {

        kechengId = (TextView) findViewById(R.id.kechengId);
        qingjia_time = (TextView) findViewById(R.id.qingjia_time);
        leave_edit = (TextView) findViewById(R.id.leave_edit);
        phone_number = (TextView) findViewById(R.id.phone_number);
        btn_back = (Button) findViewById(R.id.btn_back);
        ll_star_time = (LinearLayout) findViewById(R.id.ll_star_time);
        kecheng_name = (LinearLayout) findViewById(R.id.ll_star_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);

    }


    /***************************************调接口*******************************************/
    private void initDates(String id) {
        // Teachers and students use different detail endpoints but send the same body {"id": id}
        // and get the same reply code 327.
        String URL_GET_Leave = "";
        // A new OkHttpUtil replaces the field on each call; the handler also uses this field to
        // parse replies.
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jso = new JSONObject();
        try {
            jso.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("teacher".equals(jsonLoginData.optString("userType"))) {
            URL_GET_Leave = "http://api.example/Campus/teacher/leave/getContent";
            okHttpUtil.requestJson("", URL_GET_Leave, jso, handler, 327);
        } else {
            URL_GET_Leave = "http://api.example/Campus/studentLeave/getInfoById";
            okHttpUtil.requestJson("", URL_GET_Leave, jso, handler, 327);
        }

        // The spinner is shown after the request is issued and is closed in handleMessage.
        progressShow();
    }

    /**
     * @describetion 撤销请假
     */
    private void initLeaveStudent(String id) {
        // Sends the leave id together with the caller's own id, as teacherId or studentId, to the
        // matching revocation endpoint; the reply arrives as code 329.
        String URL_CANCEL_LEAVE = "";
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jso = new JSONObject();

        if ("teacher".equals(jsonLoginData.optString("userType"))) {
            try {
                jso.put("id", id);
                jso.put("teacherId", jsonLoginData.optString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            URL_CANCEL_LEAVE = "http://api.example/Campus/teacher/leave/revocation";
            okHttpUtil.requestJson("", URL_CANCEL_LEAVE, jso, handler, 329);
            progressShow();
        }else{
            try {
                jso.put("id", id);
                jso.put("studentId", jsonLoginData.optString("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            URL_CANCEL_LEAVE="http://api.example/Campus/studentLeave/revocation";
            okHttpUtil.requestJson("", URL_CANCEL_LEAVE, jso, handler, 329);
            progressShow();
        }


    }

    /**
     * A null becomes an empty string, so a missing value clears the view instead of passing null
     * to setText.
     */
    private void setTextView(TextView view, String str) {
        if (str == null) {
            str = "";
        }
        view.setText(str);
    }

}
