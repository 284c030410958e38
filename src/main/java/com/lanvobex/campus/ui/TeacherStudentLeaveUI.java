/*
 * Shows one student leave request to a teacher and lets the teacher approve or reject it. onCreate
 * reads the request id, a status flag and an optional type from the launching Intent, picks which
 * time or course rows to show, then fetches the details. The details reply and the two decision
 * replies all arrive through one Handler, told apart by the message codes DATA, APPROVE and
 * NOREASON. Approve and reject send the same body, the id plus the trimmed comment text, to
 * different endpoints, and each closes the screen once the server reports success.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <P>类名称：TeacherStudentLeaveUI</P>
 * <p>类描述：老师查看并审批学生请假</p>
 */

public class TeacherStudentLeaveUI extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes passed to OkHttpUtil.requestJson and switched on in the handler; they must
     * stay distinct so each reply reaches its own branch.
     */
    private static final int DATA = 0x148;
    private static final int APPROVE = 0x150;
    private static final int NOREASON = 0x151;
    private RelativeLayout rl_top_re;
    private TextView tv_top_title;
    private TextView name_number;
    private TextView lesson_name;
    private TextView kecheng;
    private TextView leatime;
    private TextView yuanyin;
    private TextView qingjia_end;
    private EditText leave_yijina;

    private Button tongyi;
    private Button butongyi;
    private JSONObject jsonLoginData;
    /**
     * Leave kind from the Intent: "0" shows the start-time row and relabels the end field, while
     * any other value, null included, shows the course row instead.
     */
    private String status;
    OkHttpBean.ContextBean contextBeanBind;

    private LinearLayout ll_kecheng;
    private LinearLayout ll_startime;
    private TextView tv_start_time;
    private String id;
    private String type;
    /**
     * Holds the Intent extra "type"; any non-null value makes the screen read-only by hiding both
     * decision buttons.
     */
    private String what;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leave_message);
        status = getIntent().getStringExtra("status");
        id = getIntent().getStringExtra("id");
        what = getIntent().getStringExtra("type");
        setCenterTitle("请假详细内容");
        setEnabledNavigation(true);
        init();
        // Runs after init so the buttons are already looked up; hiding them leaves only the
        // details and back navigation.
        if (what!=null) {
            tongyi.setVisibility(View.GONE);
            butongyi.setVisibility(View.GONE);
        }

        // Loading starts on every creation, including recreation, because nothing is restored from
        // savedInstanceState.
        getDate(id);
    }

    private void init() {

        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("请假详细内容");
        rl_top_re = (RelativeLayout) findViewById(R.id.rl_top_re);
        rl_top_re.setOnClickListener(this);

        name_number = (TextView) findViewById(R.id.name_number);
        lesson_name = (TextView) findViewById(R.id.lesson_name);
        kecheng = (TextView) findViewById(R.id.kecheng);
        leatime = (TextView) findViewById(R.id.leatime);
        yuanyin = (TextView) findViewById(R.id.yuanyin);
        leave_yijina = (EditText) findViewById(R.id.leave_yijina);
        tongyi = (Button) findViewById(R.id.tongyi);
        butongyi = (Button) findViewById(R.id.butongyi);
        tongyi.setOnClickListener(this);
        butongyi.setOnClickListener(this);

        ll_kecheng = (LinearLayout) findViewById(R.id.ll_kecheng);
        ll_startime = (LinearLayout) findViewById(R.id.ll_startime);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        qingjia_end = (TextView) findViewById(R.id.qingjia_end);

        // Constant-first equals, so a missing status extra takes the else branch instead of
        // throwing.
        if ("0".equals(status)) {
            ll_startime.setVisibility(View.VISIBLE);
            qingjia_end.setText("结束时间");
        } else {
            ll_kecheng.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends {"id": id} as JSON; the reply arrives on the handler as DATA, where the progress
     * indicator shown here is dismissed. A JSONException while building the body only prints its
     * trace, and the request is still sent.
     */
    private void getDate(String id) {
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonString = new JSONObject();

        try {
            jsonString.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.requestJson("", "https://www.campus-api.example/Campus/studentLeave/teacherGetInfoById", jsonString, handler, DATA);
        progressShow();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before the switch so every reply, failed or not, clears the indicator
            // shown by the request.
            progressDismiss();
            switch (msg.what) {
                case DATA:
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    // okHttpUtil is replaced on each request, so parsing uses the instance from
                    // the latest call.
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean.getContext());
                    JSONObject data = OtherTools.creatJson(contextBeanBind.data);
                    // optString returns "" for absent keys, so name "A" with username "01" shows
                    // as "A(01)", and a missing username gives "A()".
                    setTextView(name_number, data.optString("name")+"("+data.optString("username")+")");
                    setTextView(lesson_name, data.optString("className"));
                    setTextView(kecheng, data.optString("courseName"));
                    // Both times are epoch milliseconds; optLong gives 0 when the key is absent.
                    setTextView(tv_start_time, getdatetime(data.optLong("beginTime")));
                    setTextView(leatime, getdatetime(data.optLong("endTime")));
                    setTextView(yuanyin, data.optString("reason"));
                    // Any flagsing other than "0", a missing key included, shows the stored
                    // comment and removes the key listener so the field can no longer be typed
                    // into.
                    if (!"0".equals(data.optString("flagsing"))) {
                        leave_yijina.setText("".equals(data.optString("noreason")) ?
                                "" : data.optString("noreason"));
                        leave_yijina.setKeyListener(null);
                    }

                    break;
                case APPROVE:
                    OkHttpBean okHttpBean1 = (OkHttpBean) msg.obj;
                    if (okHttpBean1.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean1.getContext());
                    // When success is false the screen stays open and shows no message.
                    if (contextBeanBind.success) {
                        showToast("已经审批");
                        finish();
                    }

                    break;
                case NOREASON:
                    OkHttpBean okHttpBean2 = (OkHttpBean) msg.obj;
                    if (okHttpBean2.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean2.getContext());
                    if (contextBeanBind.success) {
                        showToast("已经审批");
                        finish();
                    }

                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_re:
                finish();
                break;
            case R.id.tongyi:
                upleave();
                break;
            case R.id.butongyi:
                upnoleave();
                break;
        }
    }

    //同意请假
    private void upleave() {
        // The comment goes under the key "noreason" for approval as well as rejection; trimming
        // turns whitespace-only input into "".
        String leave_yijina_msg = leave_yijina.getText().toString().trim();
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonString = new JSONObject();
        try {

            jsonString.put("id", id);
            jsonString.put("noreason", leave_yijina_msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back as APPROVE, which closes the screen on success.
        okHttpUtil.requestJson("", "https://www.campus-api.example/Campus/studentLeave/approve", jsonString, handler,
                APPROVE);
        progressShow();
    }

    //不同意请假
    private void upnoleave() {
        // Same body as upleave, sent to the reject endpoint instead.
        String leave_yijina_msg = leave_yijina.getText().toString().trim();
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonString = new JSONObject();
        try {

            jsonString.put("id", id);
            jsonString.put("noreason", leave_yijina_msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back as NOREASON, handled the same way as APPROVE.
        okHttpUtil.requestJson("", "https://www.campus-api.example/Campus/studentLeave/noApprove", jsonString, handler,
                NOREASON);
        progressShow();
    }

    /**
     * Null is shown as an empty string.
     */
    private void setTextView(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * Formats as month-day hour:minute in the device's default time zone, with no year; for
     * example 14:07 on 5 March becomes "03-05 14:07". A new SimpleDateFormat on each call means no
     * formatter state is shared.
     */
    private String getdatetime(Long date) {
        Date date1 = new Date(date);
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
        return sdf1.format(date1);
    }
}
