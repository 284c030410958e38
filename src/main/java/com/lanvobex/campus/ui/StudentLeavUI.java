/*
 * Shows a teacher's student leave requests in two tabs, each backed by its own ListView. Both
 * loaders read the stored login JSON and send the same list request with the teacher id, page 1 of
 * size 10 and an ishistory flag. The ishistory-false request is tagged 323 and the ishistory-true
 * request 322. The shared handler parses the reply's rows into LeaveBean objects, installs a fresh
 * LeaveAdapter on the matching list, and sets a click listener that opens TeacherStudentLeaveUI
 * for the tapped row. init runs the ishistory-false load on start, and each tab click reloads that
 * tab's list from the server.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.LeaveAdapter;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.LeaveBean;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  学生请假
 */

public class StudentLeavUI extends BaseActivity implements View.OnClickListener {

    private ImageView iv_retuen;
    private TextView weichuli;
    private TextView yichuli;
    private LinearLayout bg_yichuli;
    private LinearLayout bg_weichuli;
    private ListView list_weichuli;
    private ListView list_yichuli;
    /**
     * Holds the rows from the latest reply of either code and is replaced on each reply; each
     * click listener captures its own final copy, so a later reply does not change which rows it
     * indexes.
     */
    ArrayList<LeaveBean> leaveBeen;
    /**
     * Shared by both lists and replaced on each reply, so after both tabs load it refers to
     * whichever list loaded last.
     */
    LeaveAdapter adapter;
    /**
     * Re-read from preferences on every load; its id is sent as teacherId.
     */
    private JSONObject jsonLoginData;
    /**
     * Parsed envelope of the latest reply; its data field is a JSON object whose rows value holds
     * the list.
     */
    OkHttpBean.ContextBean contextBeanBind;
    OkHttpBean okHttpBeanBind;

    /**
     * setContentView must run before init, because init looks up every view in the studnet_leave
     * layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studnet_leave);
        setEnabledNavigation(true);
        hideTitleText();
        findViewById(R.id.llLeave).setVisibility(View.VISIBLE);
        init();
    }


    /**
     * Binds views and click targets, then loads the ishistory-false list, so that list is filled
     * on open while the other stays empty until its tab is clicked.
     */
    public  void init(){
        iv_retuen = (ImageView) findViewById(R.id.iv_retuens);
        weichuli = (TextView) findViewById(R.id.weichuli);
        yichuli = (TextView) findViewById(R.id.yichuli);
        bg_yichuli = (LinearLayout) findViewById(R.id.bg_yichuli);
        bg_weichuli = (LinearLayout) findViewById(R.id.bg_weichuli);
        list_weichuli = (ListView) findViewById(R.id.list_weichuli);
        list_yichuli = (ListView) findViewById(R.id.list_yichuli);
        iv_retuen.setOnClickListener(this);
        weichuli.setOnClickListener(this);
        yichuli.setOnClickListener(this);
        initfoture();
    }

    /**
     * Each tab click swaps the text colours and panel visibility, then refetches that tab's list,
     * so every click sends a new request even when the list is already filled.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_retuens:
                finish();
                break;
            case R.id.weichuli:
                weichuli.setTextColor(getResources().getColor(R.color.white));
                yichuli.setTextColor(getResources().getColor(R.color.text_5));
                bg_yichuli.setVisibility(View.GONE);
                bg_weichuli.setVisibility(View.VISIBLE);
                initfoture();

                break;

            case R.id.yichuli:
                yichuli.setTextColor(getResources().getColor(R.color.white));
                weichuli.setTextColor(getResources().getColor(R.color.text_5));
                bg_yichuli.setVisibility(View.VISIBLE);
                bg_weichuli.setVisibility(View.GONE);
                ininOver();

                break;
        }

    }

    //请假已处理

    private void ininOver() {

        // A new OkHttpUtil is created per request, and the handler later calls contextToBean on
        // whichever instance this field holds then.
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonText = new JSONObject();
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(StudentLeavUI.this,"logincontext"));

        try {
            // optString returns an empty string rather than throwing when the login record has no
            // id.
            jsonText.put("teacherId",jsonLoginData.optString("id"));
            jsonText.put("ishistory",true);
            // Paging values are sent as strings, and only the first ten rows are requested; no
            // later page is fetched in this class.
            jsonText.put("pageNumber","1");
            jsonText.put("pageSize","10");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply reaches handler with what = 322; the first argument is an empty string where
        // StudyTimeUI passes sessionId.
        okHttpUtil.requestJson("", "http://api.example/Campus/studentLeave/studentLeaveListByTeacherId", jsonText, handler, 322);
        // The spinner is shown after the request is queued and is dismissed at the top of
        // handleMessage for any code.
        progressShow();
    }

    //请假未处理
    private void initfoture() {
        // Same steps as ininOver, except that ishistory is false and the reply code is 323.
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonText = new JSONObject();
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(StudentLeavUI.this,"logincontext"));

        try {
            jsonText.put("teacherId",jsonLoginData.optString("id"));
            jsonText.put("ishistory",false);
            jsonText.put("pageNumber","1");
            jsonText.put("pageSize","10");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.requestJson("", "http://api.example/Campus/studentLeave/studentLeaveListByTeacherId", jsonText, handler, 323);
        progressShow();

    }
    /**
     * A Handler built with no arguments uses the Looper of the thread that creates it, here the
     * activity's UI thread, so its callbacks can touch the lists directly.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Dismissed before the switch so that the spinner also closes on the failure returns
            // below.
            progressDismiss();
            JSONArray jsonArray;
            OkHttpBean okHttpBean;
            switch (msg.what) {

//					yichuli

                case 322:

                    okHttpBean = (OkHttpBean) msg.obj;
                    // On network failure only a toast is shown; the list, its adapter and its
                    // click listener stay as they were.
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean.getContext());
                    // data is parsed as a JSON object and its rows value, read as a string, is
                    // parsed again as an array; for example, data {"rows":[{..},{..}]} yields two
                    // items.
                    jsonArray = OtherTools.creatJsonArr(OtherTools.creatJson(contextBeanBind.data).optString("rows"));
                    leaveBeen = new ArrayList<LeaveBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        // Maps id, name, flagsing, lastModifiedDate and courseDetailId into a
                        // LeaveBean; optLong gives 0 when lastModifiedDate is absent.
                        LeaveBean leaveBean = new LeaveBean(item.optString("id"),item.optString("name"),item.optString("flagsing"),item.optLong("lastModifiedDate"),item.optString("courseDetailId"));
                        leaveBeen.add(leaveBean);
                    }

                    if (leaveBeen!=null){

                        // Copied into a final local because the anonymous listener needs it, and
                        // leaveBeen is reassigned by the next reply.
                        final ArrayList<LeaveBean> yichuliList = leaveBeen;
                        adapter = new LeaveAdapter(StudentLeavUI.this,leaveBeen);
                        list_yichuli.setAdapter(adapter);

                        list_yichuli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(StudentLeavUI.this,TeacherStudentLeaveUI.class);
                                intent.putExtra("id",yichuliList.get(position).id);
                                // The row's courseDetailId is sent under the key status; only this
                                // list also adds the type extra, while the 323 branch sends id and
                                // status alone.
                                intent.putExtra("status",yichuliList.get(position).courseDetailId);
                                intent.putExtra("type","type");
                                startActivity(intent);

                            }
                        });
                    }

                    break;

//				weichuli
                case 323:

                    okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean.getContext());
                    jsonArray = OtherTools.creatJsonArr(OtherTools.creatJson(contextBeanBind.data).optString("rows"));
                    leaveBeen = new ArrayList<LeaveBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        LeaveBean leaveBean = new LeaveBean(item.optString("id"),item.optString("name"),item.optString("flagsing"),item.optLong("lastModifiedDate"),item.optString("courseDetailId"));
                        leaveBeen.add(leaveBean);
                    }

                   if (leaveBeen!=null){

                       final ArrayList<LeaveBean> weichuliList = leaveBeen;
                       adapter = new LeaveAdapter(StudentLeavUI.this,leaveBeen);
                       // Installing a new adapter replaces the whole list contents rather than
                       // merging with the earlier rows.
                       list_weichuli.setAdapter(adapter);

                       list_weichuli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                           @Override
                           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                               Intent intent = new Intent(StudentLeavUI.this,TeacherStudentLeaveUI.class);
                               intent.putExtra("id",weichuliList.get(position).id);
                               intent.putExtra("status",weichuliList.get(position).courseDetailId);
                               startActivity(intent);

                           }
                       });
                     }


                 break;

            }

        }
    };

}
