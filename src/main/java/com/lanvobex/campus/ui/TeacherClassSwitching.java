/*
 * Builds a class-switch request form for a teacher: the stored login context supplies the school
 * and teacher ids, the launching Intent supplies the course detail id, and each form field opens a
 * bottom popup to pick its value. Nature and date are chosen locally, while the section list and
 * the empty-room list are fetched over HTTP. Each request is tagged with a message code (338, 339)
 * that the shared handler uses to build the matching popup. Picked values land in fields (type,
 * startime, contents, roomID) that both the room query and the final submit (code 306) read, so
 * the fields are meant to be filled top to bottom before applying.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.ClassSwitchBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.CalendarDataWindow;
import com.lanvobex.campus.view.CalendarPopuWindow;
import com.lanvobex.campus.view.LoginPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every tappable view in the form routes through the single onClick switch, keyed on view id.
 */
public class TeacherClassSwitching extends BaseActivity implements View.OnClickListener {

    private EditText et_switchclass_reason;
    private EditText et_class_nature;
    private EditText et_switch_time;
    private EditText et_switch_class;
    private EditText et_switch_location;
    private Button btn_apply;
    private ImageView iv_retuen;
    private TextView tv_top_title;
    private RelativeLayout rl_top_re;

    private List<String> status;
    private CalendarPopuWindow popuWindow;
    private CalendarDataWindow popuData;
    private LoginPopupWindow mPopupWindow;
    /**
     * Maps each empty room's name to its id; rebuilt on every 339 response and read when a room is
     * picked.
     */
    private JSONObject jsonObject;
    private String schoolId;
    private String teacherId;
    /**
     * String form of courseDetailId, sent as "coursedetailId" on submit.
     */
    private String coureseId;
    /**
     * Holds the picked nature text itself ("短期" or "长期"); it stays null until picked and is turned
     * into "0" or "1" only when a request is built.
     */
    private String type;
    private String switchclass_reason;
    /**
     * Id of the picked room, looked up from jsonObject by the room's displayed name.
     */
    private String roomID;

    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;

    //传过来的课程id变量
    private int courseDetailId;
    private String days;
    private String startime;
    private String endtime;

    /**
     * Picked section text, sent as "sectionQuery" both in the room query and on submit.
     */
    private String contents;
    private ArrayList<ClassSwitchBean.ClassRoomBean> listroom;
    private ArrayList<String> list;
    ArrayList<ClassSwitchBean.ClassRoomBean> allClassRoom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher__class_switching);
        setCenterTitle("调课单");
        setEnabledNavigation(true);

        // This local shadows the jsonObject field, so the room map is untouched here; optString
        // gives an empty string for a missing key.
        JSONObject jsonObject = OtherTools.creatJson(PreferenceUtil.getString(context, "logincontext"));
        tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText("调课单");
        rl_top_re = (RelativeLayout) findViewById(R.id.rl_top_re);
        rl_top_re.setOnClickListener(this);
        schoolId = jsonObject.optString("schoolId");
        teacherId = jsonObject.optString("id");
        // Expects the launching Intent to carry extras; if the "courseDetailId" key is absent,
        // getInt yields 0.
        courseDetailId = getIntent().getExtras().getInt("courseDetailId");
        coureseId = courseDetailId + "";
        btn_apply = (Button) findViewById(R.id.btn_apply);
        btn_apply.setOnClickListener(this);

        // Must run after setContentView, because findViewById needs the inflated layout.
        init();

    }

    public void init() {
        et_class_nature = (EditText) findViewById(R.id.et_class_nature);
        et_class_nature.setOnClickListener(this);
        et_switch_time = (EditText) findViewById(R.id.et_switch_time);
        et_switch_time.setOnClickListener(this);
        et_switch_class = (EditText) findViewById(R.id.et_switch_class);
        et_switch_class.setOnClickListener(this);
        et_switch_location = (EditText) findViewById(R.id.et_switch_location);
        et_switch_location.setOnClickListener(this);
        et_switchclass_reason = (EditText) findViewById(R.id.et_switchclass_reason);
        et_switchclass_reason.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_top_re:
                finish();
                break;
            case R.id.et_class_nature:
                // The two-item nature list is rebuilt on every tap, and a new popup replaces
                // mPopupWindow.
                status = new ArrayList<>();
                status.add("短期");
                status.add("长期");

                mPopupWindow = new LoginPopupWindow(TeacherClassSwitching.this, status, new OnClickEvent() {
                    @Override
                    public void singleClick(View v) {
                        mPopupWindow.dismiss();
                    }
                });

                // All popups anchor to the bottom centre of ll_body.
                mPopupWindow.showAtLocation((View) findViewById(R.id.ll_body),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                mPopupWindow.setOnItemContentListener(new OnItemContentListener() {
                    @Override
                    public void onItemClick(View v, String content) {
                        et_class_nature.setText(content);
                        type = content;

                    }
                });
                break;
            case R.id.et_switch_time:// 调课时间
                popuData = new CalendarDataWindow(TeacherClassSwitching.this, new OnClickEvent() {
                    @Override
                    public void singleClick(View v) {
                        popuData.dismiss();
                    }
                });
                popuData.showAtLocation((View) findViewById(R.id.ll_body),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popuData.setOnItemContentListener(new OnItemContentListener() {
                    @Override
                    public void onItemClick(View v, String content) {
                        // The calendar popup's string becomes startime, which is sent as "date" in
                        // the room query and on submit.
                        startime = content;
                        et_switch_time.setText(content);
                    }
                });
                break;
            case R.id.et_switch_class:// 调课节次
                // Sections are fetched from the server each time, and the result arrives in the
                // handler as message 338.
                uploadGetSwitchWeek();
                break;
            case R.id.et_switch_location:// 教室地点
                // The empty-room query uses the date, section and nature picked earlier, and its
                // result comes back as message 339.
                getCourseAddress();
                break;
            case R.id.btn_apply:// 申请
                // The reason is read only at submit time, trimmed of surrounding whitespace.
                switchclass_reason = et_switchclass_reason.getText().toString().trim();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("schoolId", schoolId);
                    jsonObject.put("teacherId", teacherId);
                    jsonObject.put("coursedetailId", coureseId);
                    // Example: "短期" sends type "0"; "长期", or no nature picked at all (type null),
                    // sends "1".
                    if ("短期".equals(type)) {
                        jsonObject.put("type", "0");
                    } else {
                        jsonObject.put("type", "1");
                    }
                    jsonObject.put("switchingreason", switchclass_reason);
                    // With org.json, putting a null value removes the key, so an unpicked room,
                    // section or date is left out of the request.
                    jsonObject.put("classRoomId", roomID);
                    jsonObject.put("sectionQuery", contents);
                    jsonObject.put("date", startime);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The progress bar is shown only when requestJson returns true, and the reply
                // reaches the handler as message 306.
                if (okHttpUtil.requestJson("", "http://campus.example/Campus/classswitching/classswitching", jsonObject, handler, 306)) {
                    progressShow();
                }

                break;
        }
    }

    private void uploadGetSwitchWeek() {
        // A fresh OkHttpUtil replaces the field on each fetch; the handler parses replies with
        // whichever instance is current.
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jo = new JSONObject();
        try {
            jo.put("schoolId", schoolId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the submit path, progress is shown here whatever requestJson returns.
        okHttpUtil.requestJson("", "http://campus.example/Campus/classswitching/sectionQuery", jo, handler, 338);
        //显示加载ProgressBar
        progressShow();
    }

    private void getCourseAddress() {
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jo = new JSONObject();
        try {
            jo.put("schoolId", schoolId);
            // The "date", "sectionQuery" and "type" values all come from earlier picks, so the
            // room list depends on those choices.
            jo.put("date", startime);
            jo.put("sectionQuery", contents);
            if ("短期".equals(type)) {
                jo.put("type", "0");
            } else {
                jo.put("type", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.requestJson("", "http://campus.example/Campus/classswitching/emptyClassRoom", jo, handler, 339);
        //显示加载ProgressBar
        progressShow();
    }

    /**
     * Built on the thread that constructs the activity, so popups and toasts are created on the UI
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Progress is dismissed for every reply before branching, including network failures
            // that return early.
            progressDismiss();
            switch (msg.what) {
                case 306:
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    // A transport failure shows a toast and stops; a server reply with success
                    // false is reported separately below.
                    if (okHttpBeanBind.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    if (contextBeanBind.success) {
                        showToast("调课成功！");
                        // A successful submit closes the form.
                        finish();
                    } else {
                        showToast("调课失败，请重试！");
                    }
                    break;

                case 339:
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    if (okHttpBeanBind.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    if (contextBeanBind.success) {
                        list = new ArrayList<>();
                        // The data is parsed as a JSON array of objects that each carry "name" and
                        // "id".
                        JSONArray jsonArray = OtherTools.creatJsonArr(contextBeanBind.data);
                        jsonObject = new JSONObject();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            ClassSwitchBean classRoomBean = new ClassSwitchBean(object.optString("name"), object.optString("id"));
                            list.add(classRoomBean.name);
                            try {
                                // Example: rows [{name:"A101",id:"7"}] give list ["A101"] and map
                                // {"A101":"7"}; if two rows share a name, the later id overwrites
                                // the earlier one.
                                jsonObject.put(object.optString("name"), object.optString("id"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        mPopupWindow = new LoginPopupWindow(TeacherClassSwitching.this, list, new OnClickEvent() {
                            @Override
                            public void singleClick(View v) {
                                mPopupWindow.dismiss();
                            }
                        });

                        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_body),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        mPopupWindow.setOnItemContentListener(new OnItemContentListener() {
                            @Override
                            public void onItemClick(View v, String content) {
                                et_switch_location.setText(content);
                                // The room id is found by name, so a name missing from the map
                                // yields an empty string.
                                roomID = jsonObject.optString(content);


                            }
                        });
                    }
                    break;
                case 338:
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    if (okHttpBeanBind.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    if (contextBeanBind.success) {
                        list = new ArrayList<>();
                        // Only each row's "sectionQuery" string is kept for display.
                        JSONArray jsonArray = OtherTools.creatJsonArr(contextBeanBind.data);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            ClassSwitchBean classSwitchBeans = new ClassSwitchBean(object.optString("sectionQuery"));
                            list.add(classSwitchBeans.sectionQuery);
                        }

                        mPopupWindow = new LoginPopupWindow(TeacherClassSwitching.this, list, new OnClickEvent() {
                            @Override
                            public void singleClick(View v) {
                                mPopupWindow.dismiss();
                            }
                        });

                        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_body),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                        mPopupWindow.setOnItemContentListener(new OnItemContentListener() {
                            @Override
                            public void onItemClick(View v, String content) {
                                // The picked section is stored as shown and sent unchanged in
                                // later requests.
                                contents = content;
                                et_switch_class.setText(contents);

                            }
                        });
                    }
                    break;
            }
        }
    };

}
