/*
 * Shows a student's leave records in two lists switched by two tab labels. One list is loaded with
 * ishistory false into list_weichuli (reply code 326), the other with ishistory true into
 * list_yichuli (code 325). Each load reads the stored logincontext JSON for the student id and
 * requests page 1 with 10 rows. handleMessage turns data.rows into LeaveBean items, installs a new
 * LeaveAdapter, and makes an item click open LeaveMessageUI with that record's id and flagsing.
 * leaveBeen, adapter and the two reply fields are shared by both branches, and whichever reply
 * arrives last overwrites them.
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

public class SelfLeave extends BaseActivity implements View.OnClickListener {

    /**
     * Tab backgrounds, toggled so that only the active tab's background is visible.
     */
    private LinearLayout bg_yichuli, bg_weichuli;
    private ImageView iv_retuens;
    private TextView weichuli, yichuli;
    private ListView list_weichuli, list_yichuli;
    LeaveAdapter adapter;
    /**
     * Records from the most recent reply of either kind; replaced on every reply.
     */
    ArrayList<LeaveBean> leaveBeen;
    private JSONObject jsonLoginData;
    OkHttpBean okHttpBeanBind;
    OkHttpBean.ContextBean contextBeanBind;

    /**
     * Inflates the layout, enables navigation, hides the title text and shows llLeave, then init
     * loads the ishistory false list straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.studnet_leave);
        setEnabledNavigation(true);
        hideTitleText();
        findViewById(R.id.llLeave).setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        weichuli = (TextView) this.findViewById(R.id.weichuli);
        yichuli = (TextView) this.findViewById(R.id.yichuli);
        bg_yichuli = (LinearLayout) this.findViewById(R.id.bg_yichuli);
        bg_weichuli = (LinearLayout) this.findViewById(R.id.bg_weichuli);
        list_weichuli = (ListView) this.findViewById(R.id.list_weichuli);
        list_yichuli = (ListView) this.findViewById(R.id.list_yichuli);
        iv_retuens = (ImageView) this.findViewById(R.id.iv_retuens);
        weichuli.setOnClickListener(this);
        yichuli.setOnClickListener(this);
        iv_retuens.setOnClickListener(this);
        // The first list loads on open without needing a click.
        initfoture();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switching tabs swaps backgrounds and text colours, then reloads that list from the
            // server every time; nothing is cached between switches.
            case R.id.weichuli:
                bg_yichuli.setVisibility(View.GONE);
                bg_weichuli.setVisibility(View.VISIBLE);
                weichuli.setTextColor(getResources().getColor(R.color.white));
                yichuli.setTextColor(getResources().getColor(R.color.text_5));
                initfoture();
                break;
            case R.id.yichuli:
                bg_yichuli.setVisibility(View.VISIBLE);
                bg_weichuli.setVisibility(View.GONE);
                yichuli.setTextColor(getResources().getColor(R.color.white));
                weichuli.setTextColor(getResources().getColor(R.color.text_5));
                ininOver();
                break;
            case R.id.iv_retuens:
                finish();
                break;
        }
    }

    private void initfoture() {
        // A new OkHttpUtil replaces the inherited field on every request, and handleMessage uses
        // that same field for contextToBean.
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonData = new JSONObject();
        // logincontext is read again from preferences on each load; its id becomes studentId.
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(SelfLeave.this, "logincontext"));
        try {
            jsonData.put("studentId", jsonLoginData.optString("id"));
            jsonData.put("ishistory", false);
            // The page number and page size are sent as strings.
            jsonData.put("pageNumber", "1");
            jsonData.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with an empty session id. The spinner is shown whether or not requestJson reports
        // that it sent, and handleMessage dismisses it.
        okHttpUtil.requestJson("", "http://api.example/Campus/studentLeave/studentLeaveListByStudentId", jsonData, handler, 326);
        progressShow();
    }

    /**
     * Same request as initfoture except ishistory is true and the reply code is 325, so the two
     * loads differ only in which list and branch receive the data.
     */
    private void ininOver() {
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jsonData = new JSONObject();
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(SelfLeave.this, "logincontext"));
        try {
            jsonData.put("studentId", jsonLoginData.optString("id"));
            jsonData.put("ishistory", true);
            jsonData.put("pageNumber", "1");
            jsonData.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        okHttpUtil.requestJson("", "http://api.example/Campus/studentLeave/studentLeaveListByStudentId", jsonData, handler, 325);
        progressShow();
    }

    //<editor-fold desc="Handler">
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismisses the spinner before branching, for either reply.
            progressDismiss();
            switch (msg.what) {
                case 326:
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    if (okHttpBeanBind.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    // data must be an object with a rows array; optString and optLong give empty
                    // text or 0 for keys a row lacks.
                    JSONObject jo = OtherTools.creatJson(contextBeanBind.data);
                    JSONArray ja = OtherTools.creatJsonArr(jo.optString("rows"));
                    leaveBeen = new ArrayList<LeaveBean>();
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject arr = ja.optJSONObject(i);
                        LeaveBean implatAverageBean = new LeaveBean(
                                arr.optString("id"),
                                arr.optString("name"),
                                arr.optString("flagsing"),
                                arr.optLong("lastModifiedDate"),
                                arr.optString("courseDetailId")
                        );
                        leaveBeen.add(implatAverageBean);
                    }
                    if (leaveBeen != null) {
                        adapter = new LeaveAdapter(SelfLeave.this, leaveBeen);
                        list_weichuli.setAdapter(adapter);
                    }
                    // The final local copy fixes the list behind this adapter, so a later reply
                    // that reassigns leaveBeen cannot change what a click in this list indexes.
                    final ArrayList<LeaveBean> weichuliBeen = leaveBeen;
                    list_weichuli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(SelfLeave.this, LeaveMessageUI.class);
                            intent.putExtra("id", weichuliBeen.get(position).id);
                            intent.putExtra("status", weichuliBeen.get(position).flagsing);
                            startActivity(intent);
                        }
                    });
                    break;
                case 325:
                    okHttpBeanBind = (OkHttpBean) msg.obj;
                    if (okHttpBeanBind.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBeanBind.getContext());
                    // Same parsing as the 326 branch, but for the history list.
                    JSONObject jot = OtherTools.creatJson(contextBeanBind.data);
                    JSONArray jat = OtherTools.creatJsonArr(jot.optString("rows"));
                    leaveBeen = new ArrayList<LeaveBean>();
                    for (int i = 0; i < jat.length(); i++) {
                        JSONObject arr = jat.optJSONObject(i);
                        LeaveBean implatAverageBean = new LeaveBean(
                                arr.optString("id"),
                                arr.optString("name"),
                                arr.optString("flagsing"),
                                arr.optLong("lastModifiedDate"),
                                arr.optString("courseDetailId")
                        );
                        leaveBeen.add(implatAverageBean);
                    }
                    if (leaveBeen != null) {
                        adapter = new LeaveAdapter(SelfLeave.this, leaveBeen);
                        list_yichuli.setAdapter(adapter);
                    }
                    // Captured for the same reason as weichuliBeen, so clicks in list_yichuli
                    // index only the history records.
                    final ArrayList<LeaveBean> yichuliBeen = leaveBeen;
                    list_yichuli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(SelfLeave.this, LeaveMessageUI.class);
                            intent.putExtra("id", yichuliBeen.get(position).id);
                            intent.putExtra("status", yichuliBeen.get(position).flagsing);
                            startActivity(intent);

                        }
                    });

                    break;
            }
        }
    };

    //</editor-fold>
}
