/*
 * Collects a leave request, made of a start time, an end time and a reason, and posts it with the
 * logged-in student's id to the leave endpoint. The two time rows open calendar popups, and the
 * chosen strings go into startime and endtime. The end popup is built from the chosen start, so
 * picking a new start discards it to be rebuilt. Submitting sends whatever the fields hold at that
 * moment, and the handler closes the screen only when the server reports success.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.view.calendarview.CalendarDateTimePopupWindow;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假
 */
public class InstructorUI extends BaseActivity implements View.OnClickListener {

    private CalendarDateTimePopupWindow popupWindowStart;
    private CalendarDateTimePopupWindow popupWindowEnd;
    private ImageView iv_retuen;
    private TextView tv_top_title;
    private LinearLayout inst_one, inst_two;
    private TextView leave_stime, leave_etime;
    /**
     * startime and endtime stay null until a popup item is chosen, even though the labels already
     * show a time.
     */
    private String startime, endtime, contents;
    private EditText leave_edit;
    private Button btn_sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructor);
        setCenterTitle("请假条");
        setEnabledNavigation(true);
        init();
    }

    private void init() {
        iv_retuen = (ImageView) findViewById(R.id.iv_retuen);
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        inst_one = (LinearLayout) findViewById(R.id.inst_one);
        inst_two = (LinearLayout) findViewById(R.id.inst_two);
        leave_stime = (TextView) findViewById(R.id.leave_stime);
        leave_etime = (TextView) findViewById(R.id.leave_etime);
        leave_edit = (EditText) findViewById(R.id.leave_edit);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        // Both labels start at the current minute in yyyy-MM-dd HH:mm format; this is display only
        // and sets neither startime nor endtime.
        Date date2 = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        leave_stime.setText(sdf.format(date2));
        leave_etime.setText(sdf.format(date2));

        tv_top_title.setText("请假条");
        iv_retuen.setOnClickListener(this);
        inst_one.setOnClickListener(this);
        inst_two.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.inst_one:
                // The start popup is created on the first tap and reused on later ones.
                if (popupWindowStart == null) {
                    popupWindowStart = new CalendarDateTimePopupWindow(mActivity);
                    popupWindowStart.setOnItemContentListener(new OnItemContentListener() {
                        @Override
                        public void onItemClick(View view, String content) {
                            startime = content;
                            // Dropping the end popup makes the next end tap build a new one from
                            // this start, since the start is passed to it only at construction.
                            popupWindowEnd = null;
                            leave_stime.setText(content);
                            popupWindowStart.dismiss();
                        }
                    });
                }
                popupWindowStart.showAsDropDown(v);
                break;
            case R.id.inst_two:

                // The end popup is built from the start time, so it is refused until a start has
                // been picked from the start popup.
                if (TextUtils.isEmpty(startime)) {
                    showToast("请先选择开始时间");
                    return;
                }
                if (popupWindowEnd == null) {
                    popupWindowEnd = new CalendarDateTimePopupWindow(mActivity, startime);

                    popupWindowEnd.setOnItemContentListener(new OnItemContentListener() {
                        @Override
                        public void onItemClick(View view, String content) {
                            endtime = content;
                            leave_etime.setText(content);
                            popupWindowEnd.dismiss();
                        }
                    });
                }
                popupWindowEnd.showAsDropDown(v);
                break;


            case R.id.btn_sure:

                contents = leave_edit.getText().toString().trim();
                // The student id comes from the id field of the JSON stored under logincontext in
                // preferences.
                JSONObject json = OtherTools.creatJson(PreferenceUtil.getString(context, "logincontext"));
                JSONObject data = new JSONObject();
                try {
                    // A time never picked is still null here, and org.json's put with a null value
                    // leaves that key out of the body.
                    data.put("leaveBeginTime", startime);
                    data.put("leaveEndTime", endtime);
                    data.put("reason", contents);
                    data.put("studentId", json.optString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Unlike the seat screen, this request passes an empty session id; its reply comes
                // back to handler as code 324.
                if (okHttpUtil.requestJson("", "http://server.example/Campus/studentLeave/courseLeave", data, handler, 324)) {
                    progressShow();
                }

                break;
        }
    }

    /**
     * Hold the latest reply and its parsed content; only handler writes them.
     */
    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDismiss();
            switch (msg.what) {
                case 324://请假
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    if (okHttpBeanBind.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    // A reply with success false only closes the progress dialog: no message is
                    // shown and the form stays open for another try.
                    if (contextBeanBind.success) {
                        showToast("请假成功！");
                        finish();
                    }
                    break;
            }

        }

    };
}
