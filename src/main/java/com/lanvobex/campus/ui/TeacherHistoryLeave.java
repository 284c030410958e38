/*
 * Shows a teacher's leave requests in two tabs, pending and processed, each backed by its own
 * ListView. Both tabs post to the same list endpoint with the teacher id from the stored login
 * context. They differ only in the ishistory flag and in the message code (326 pending, 325
 * processed) that tells the shared handler which list to fill. The pending list loads on start,
 * and each tab tap swaps the visible panel and text colours, then fetches again. Tapping a row
 * opens LeaveMessageUI with that row's id and flagsing value.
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

public class TeacherHistoryLeave extends BaseActivity implements View.OnClickListener {

    private TextView weichuli;
    private TextView yichuli;
    private LinearLayout bg_yichuli;
    private LinearLayout bg_weichuli;
    private ListView list_yichuli;
    private ListView list_weichuli;
    private ImageView iv_retuens;

    /**
     * Latest parsed rows from whichever tab replied last; replaced on every response.
     */
    ArrayList<LeaveBean> leaveBeen;
    LeaveAdapter adapter;

    OkHttpBean.ContextBean contextBeanBind;
    OkHttpBean okHttpBeanBind;
    private JSONObject jsonLoginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studnet_leave);
        setEnabledNavigation(true);
        hideTitleText();
        // Reveals the llLeave block of the shared layout, which holds the two tabs.
        findViewById(R.id.llLeave).setVisibility(View.VISIBLE);
        init();
    }

    private void init() {
        weichuli = (TextView) findViewById(R.id.weichuli);
        yichuli = (TextView) findViewById(R.id.yichuli);
        bg_yichuli = (LinearLayout) findViewById(R.id.bg_yichuli);
        bg_weichuli = (LinearLayout) findViewById(R.id.bg_weichuli);
        list_weichuli = (ListView) findViewById(R.id.list_weichuli);
        list_yichuli = (ListView) findViewById(R.id.list_yichuli);
        iv_retuens = (ImageView) findViewById(R.id.iv_retuens);
        weichuli.setOnClickListener(this);
        yichuli.setOnClickListener(this);
        iv_retuens.setOnClickListener(this);
        // The pending tab is the default, so its data is requested as soon as the views are wired.
        initfoture();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_retuens:
                finish();
                break;

            case R.id.weichuli:
                bg_yichuli.setVisibility(View.GONE);
                bg_weichuli.setVisibility(View.VISIBLE);
                weichuli.setTextColor(getResources().getColor(R.color.white));
                yichuli.setTextColor(getResources().getColor(R.color.text_5));
                // Each tab tap refetches from the server; no result is kept between taps.
                initfoture();

                break;
            case R.id.yichuli:
                bg_yichuli.setVisibility(View.VISIBLE);
                bg_weichuli.setVisibility(View.GONE);
                yichuli.setTextColor(getResources().getColor(R.color.white));
                weichuli.setTextColor(getResources().getColor(R.color.text_5));
                ininOver();

                break;
        }
    }

    private void initfoture() {
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jo = new JSONObject();
        // The login context is re-read from preferences on every request, and the teacher id comes
        // from its "id" key.
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(this, "logincontext"));
        try {
            jo.put("teacherId", jsonLoginData.optString("id"));
            // false asks for the pending list, while ininOver sends true for the processed list.
            jo.put("ishistory", false);
            // Page 1 with size 999 fetches up to 999 rows in one request.
            jo.put("pageNumber", "1");
            jo.put("pageSize", "999");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply comes back as message 326, which fills list_weichuli.
        okHttpUtil.requestJson("", "http://campus.example/Campus/teacher/leave/list", jo, handler, 326);
        //显示加载ProgressBar
        progressShow();
    }

    private void ininOver() {
        okHttpUtil = new OkHttpUtil(this);
        JSONObject jo = new JSONObject();
        jsonLoginData = OtherTools.creatJson(PreferenceUtil.getString(this, "logincontext"));
        try {
            jo.put("teacherId", jsonLoginData.optString("id"));
            jo.put("ishistory", true);
            jo.put("pageNumber", "1");
            jo.put("pageSize", "999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back as message 325, which fills list_yichuli.
        okHttpUtil.requestJson("", "http://campus.example/Campus/teacher/leave/list", jo, handler, 325);
        //显示加载ProgressBar
        progressShow();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Progress is dismissed before branching, so it also closes when a request fails.
            progressDismiss();
            switch (msg.what) {
                case 326:
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean.getContext());
                    // The data is an object whose "rows" field holds the array of leave records.
                    JSONObject jsonObject = OtherTools.creatJson(contextBeanBind.data);
                    JSONArray jsonArr = OtherTools.creatJsonArr(jsonObject.optString("rows"));
                    leaveBeen = new ArrayList<>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jo = jsonArr.optJSONObject(i);
                        LeaveBean bean = new LeaveBean(jo.optString("id"),
                                jo.optString("name"),
                                jo.optString("flagsing"),
                                jo.optLong("lastModifiedDate"),
                                jo.optString("courseDetailId"));
                        leaveBeen.add(bean);
                    }
                    if (leaveBeen != null) {
                        adapter = new LeaveAdapter(TeacherHistoryLeave.this, leaveBeen);
                        list_weichuli.setAdapter(adapter);
                        // The list is captured in a final local so this listener keeps its own
                        // rows even after a later 325 reply reassigns leaveBeen.
                        final ArrayList<LeaveBean> pendingRows = leaveBeen;
                        list_weichuli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(TeacherHistoryLeave.this, LeaveMessageUI.class);
                                // The position i indexes pendingRows, the same list the adapter
                                // was built from, so the row and the item line up.
                                intent.putExtra("id", pendingRows.get(i).id);
                                intent.putExtra("status", pendingRows.get(i).flagsing);
                                startActivity(intent);
                            }
                        });
                    }
                    break;
                case 325:
                    OkHttpBean okHttpBean2 = (OkHttpBean) msg.obj;
                    if (okHttpBean2.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    contextBeanBind = okHttpUtil.contextToBean(okHttpBean2.getContext());
                    JSONObject jsonObject2 = OtherTools.creatJson(contextBeanBind.data);
                    JSONArray jsonArr2 = OtherTools.creatJsonArr(jsonObject2.optString("rows"));
                    leaveBeen = new ArrayList<>();
                    for (int i = 0; i < jsonArr2.length(); i++) {
                        JSONObject jo2 = jsonArr2.optJSONObject(i);
                        LeaveBean bean = new LeaveBean(jo2.optString("id"),
                                jo2.optString("name"),
                                jo2.optString("flagsing"),
                                jo2.optLong("lastModifiedDate"),
                                jo2.optString("courseDetailId"));
                        leaveBeen.add(bean);
                    }
                    if (leaveBeen != null) {
                        adapter = new LeaveAdapter(TeacherHistoryLeave.this, leaveBeen);
                        list_yichuli.setAdapter(adapter);
                        // The list is captured in a final local so these rows survive a later 326
                        // reply reassigning leaveBeen.
                        final ArrayList<LeaveBean> processedRows = leaveBeen;
                        list_yichuli.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                Intent intent = new Intent(TeacherHistoryLeave.this, LeaveMessageUI.class);
                                // The flagsing value is passed as "status" for the detail screen.
                                intent.putExtra("id", processedRows.get(i).id);
                                intent.putExtra("status", processedRows.get(i).flagsing);
                                startActivity(intent);
                            }
                        });
                    }
                    break;
            }
        }
    };
}
