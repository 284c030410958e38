/*
 * Shows the students held in preferences under "course_student_wdk", lets the teacher choose a
 * status for each one, and posts the chosen statuses to the attendance update endpoint. initData
 * turns each stored student into a StudentBean in mDatas and into an upload record in jsonUpArr
 * with an empty type. A row click opens the popup, and the chosen text is written back into that
 * student's record. Submit sends only the records whose type was set, and the handler reads the
 * reply under what 264. initData needs the views bound in initView, and initEvent needs mDatas
 * from initData.
 */
package com.lanvobex.campus.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.lanvobex.campus.adapter.StudentRecylerViewAdapter;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.bean.StudentBean;
import com.lanvobex.campus.impl.OnItemContentListener;
import com.lanvobex.campus.impl.OnItemListener;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;
import com.lanvobex.campus.view.FinishProjectPopupWindow;
import com.lanvobex.campus.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @file 未到课学生
 */
public class ClassMateWdkUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_classmatelist)
    RecyclerView recyclerView;

    /**
     * Stays 0 when the intent has no extras, because the exception is caught and logged.
     */
    private int courseDetailId;

    private FinishProjectPopupWindow mFinishProjectPopupWindow;

    private List<StudentBean> mDatas;
    /**
     * One record per student, found later by studentId rather than by position, since edits
     * reorder the array.
     */
    private JSONArray jsonUpArr;
    private JSONObject jsonUpObj;

    OkHttpUtil okHttpUtil;

    OkHttpBean okHttpBeanWdk;

    OkHttpBean.ContextBean contextBeanWdk;

    /**
     * Every message dismisses the progress indicator first, including ones with an unknown what.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            progressDismiss();
            switch (msg.what) {
                case 264:
                    okHttpBeanWdk = (OkHttpBean) msg.obj;
                    if (okHttpBeanWdk.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                    } else {
                        contextBeanWdk = okHttpUtil.contextToBean(okHttpBeanWdk.getContext());
                        // When dontGoLogin returns false, handling stops here with no toast, and
                        // the screen stays open.
                        boolean rightLogin = contextBeanWdk.dontGoLogin(ClassMateWdkUI.this);
                        if (!rightLogin) {
                            return;
                        }
                        if (contextBeanWdk.success) {
                            showToast("操作成功");
                            // The result is set before finish() so the calling activity receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast("提示：" + contextBeanWdk.message);
                        }
                    }


                    break;

                default:
                    break;
            }

        }
    };


    @Override
    protected void initView() {
        setContentView(R.layout.ui_classmatewdk);
        bind = ButterKnife.bind(this);
        setEnabledNavigation(true);
        setCenterTitle("未到课同学");

        tvTopTitle.setText("未到课同学");

        mFinishProjectPopupWindow = new FinishProjectPopupWindow(this, itemsOnClick);

    }

    @Override
    protected void initData() {
        okHttpUtil = new OkHttpUtil(this);
        try {
            courseDetailId = getIntent().getExtras().getInt("courseDetailId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonUpArr = new JSONArray();
        JSONArray jsonArray = OtherTools.creatJsonArr(PreferenceUtil.getString(context, "course_student_wdk"));
        mDatas = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            StudentBean newStudentBean = new StudentBean(
                    jsonObject.optInt("id"),
                    jsonObject.optString("name"),
                    jsonObject.optString("sex").equals("1") ? true : false,
                    jsonObject.optString("username"),
                    jsonObject.optString("className"),
                    "示例大学",
                    jsonObject.optString("departmentName"),
                    jsonObject.optInt("year"),
                    getFilterNu(jsonObject.optString("nativePlace")));

            mDatas.add(newStudentBean);

            try {
                jsonUpObj = new JSONObject();
                // The id is stored as a string so that the match at the click handler can compare
                // it with id + "" (id 42 gives "42").
                jsonUpObj.put("studentId", newStudentBean.id + "");
                jsonUpObj.put("courseDetailId", courseDetailId);
                // An empty type marks a student with no choice yet; submit leaves such records
                // out.
                jsonUpObj.put("type", "");
                jsonUpArr.put(jsonUpObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With no stored students there is nothing to submit, so the button is hidden.
        if (mDatas.size() < 1) {
            btnSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {

        StudentRecylerViewAdapter studentRecylerViewAdapter = new StudentRecylerViewAdapter(this, mDatas, true);
        studentRecylerViewAdapter.setOnItemListener(new OnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter is expected to pass the row's operate TextView as the clicked view,
                // and it is relabelled once a status is chosen.
                final TextView tvOperate = (TextView) view;
                final StudentBean studentBean = mDatas.get(position);
                mFinishProjectPopupWindow.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The popup's listener is replaced on every row click, so a choice always applies
                // to the most recently clicked row.
                mFinishProjectPopupWindow.setOnItemContentListener(new OnItemContentListener() {
                    @Override
                    public void onItemClick(View view, String content) {
                        tvOperate.setText(content);
                        tvOperate.setBackground(getResources().getDrawable(R.drawable.shape_button_background));
                        tvOperate.setTextColor(getResources().getColor(R.color.white));
                        for (int i = 0; i < jsonUpArr.length(); i++) {
                            JSONObject jsonUpObj = jsonUpArr.optJSONObject(i);
                            if (jsonUpObj.optString("studentId").equals(studentBean.id + "")) {
                                try {
                                    // "旷课" sets type "absenteeis", "请假" sets "leave", and any
                                    // other text sets "normal"; put returns the same object, so
                                    // jsonObject is the updated record.
                                    JSONObject jsonObject = content.equals("旷课") ? jsonUpObj.put("type", "absenteeis") : content.equals("请假") ? jsonUpObj.put("type", "leave") : jsonUpObj.put("type", "normal");
                                    // The record is moved to the end of the array; only its
                                    // studentId and type matter to submit, so the order change is
                                    // harmless.
                                    jsonUpArr.remove(i);
                                    jsonUpArr.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                });

            }
        });
        recyclerView.setAdapter(studentRecylerViewAdapter);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
    }

    /**
     * Passed to the popup at construction; any click it reports just closes the popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            mFinishProjectPopupWindow.dismiss();
        }
    };

    @OnClick({R.id.iv_retuen, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
            case R.id.btn_submit:
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // Only records with a chosen type are sent; for example, three students with one
                // marked gives a recordsList of one entry.
                for (int i = 0; i < jsonUpArr.length(); i++) {
                    JSONObject jsonUpObj = jsonUpArr.optJSONObject(i);
                    if (!isNullStr(jsonUpObj.optString("type")))
                        jsonArray.put(jsonUpObj);
                }
                try {
                    jsonObject.put("recordsList", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The reply comes back to handler as what 264; the spinner is shown only when
                // requestJson reports that the request was started.
                boolean flag = okHttpUtil.requestJson(sessionId, "https://campus-server.example/Campus/teacher/attendance/update", jsonObject, handler, 264);
                if (flag)
                    progressShow();
                break;
        }
    }
}
