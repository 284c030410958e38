/*
 * Shows a tappable list of classes parsed from a JSON string passed in the launching intent, and
 * handles a tap in one of two ways depending on the FROM extra. With FROM 3 the chosen class name
 * and id go back to the caller as the activity result. Otherwise an attendance-list request is
 * sent for the lesson and class, and when message 274 arrives the handler opens TruantListUI with
 * the response. The three parallel lists are filled together by initMajor and share one index per
 * row. The handler also accepts message 281, which replaces classlist and builds the rows again.
 */
package com.lanvobex.campus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.listener.OnClickEvent;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;
import com.lanvobex.campus.utils.netutils.OkHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@desc:选择专业
 */
public class ChoiceMajorUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * mListMajor, mListMajorId and mListMajorNumber are parallel: index i in each belongs to the
     * same JSON entry, and the click listeners read the first two by that index.
     */
    private List<String> mListMajor;
    private List<Integer> mListMajorId;
    private List<Integer> mListMajorNumber;
    private int lessonId;
    private String major;
    /**
     * Mode read from the FROM extra: 3 returns a result, while 0, 1 and 2 pick the type sent with
     * the attendance request; any other value sends the request without a type.
     */
    private int from;
    String classlist;
    @Override
    protected void initView() {
        setContentView(R.layout.ui_choicemajor);
        bind = ButterKnife.bind(this);
        tvTopTitle.setText("选择班级");
        setCenterTitle("选择班级");
        setEnabledNavigation(true);
    }

    @Override
    protected void initData() {
        mListMajor = new ArrayList<>();
        mListMajorId = new ArrayList<>();
        mListMajorNumber = new ArrayList<>();
        // All inputs are read before initMajor runs, because initMajor parses classlist; MAJORID
        // is only passed on to TruantListUI and is not used to build the list.
        Bundle extras = getIntent().getExtras();
        from = extras.getInt("FROM");
        lessonId = extras.getInt("ID");
        major = extras.getString("MAJORID");
        classlist = extras.getString("CHOICE_CLASS_LIST");
        LogUtil.e("CHOICE_LIST: "+classlist);
        initMajor();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * 初始化专业列表
     */
    private void initMajor() {
        // A parse failure is logged and not rethrown, so entries read before the failure still get
        // rows, and an unparseable string leaves the screen empty.
        try {
            JSONArray array = OtherTools.creatJsonArr(classlist);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                // optString and optInt fall back to "" and 0 for missing keys, so each entry adds
                // exactly one value to each list and the indexes stay aligned.
                mListMajor.add(json.optString("name"));
                mListMajorId.add(json.optInt("id"));
                mListMajorNumber.add(json.optInt("serialNumber"));
            }
        } catch (Exception e) {
            LogUtil.e("ChoiceMajorUI : "+e);
        }
        // Rows are appended to llRoot without clearing it, so each call adds rows after those
        // already there.
        for (int i = 0; i < mListMajor.size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.item_choice, null);
            TextView tvMajor = (TextView) v.findViewById(R.id.tv_item_name);
            tvMajor.setText(mListMajor.get(i));
            // Copy of the loop index captured by the listener, so each row keeps its own position;
            // for example, the third row always reads index 2.
            int finalI = i;
            v.findViewById(R.id.rl_choice).setOnClickListener(new OnClickEvent() {
                @Override
                public void singleClick(View v) {
                    if (from == 3) {
                        intent = new Intent();
                        intent.putExtra("MAJOR",mListMajor.get(finalI));
                        intent.putExtra("MAJORID",mListMajorId.get(finalI));
                        setResult(RESULT_OK,intent);
                        ChoiceMajorUI.this.finish();
                    }else {
                        // Example: from 1, lessonId 42 and class id 7 give
                        // {"courseId":"42","classId":"7","type":"late"}; both ids are sent as
                        // strings.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("courseId",String.valueOf(lessonId));
                            object.put("classId",String.valueOf(mListMajorId.get(finalI)));
                            switch (from) {
                                case 0:
                                    object.put("type","absenteeis");
                                    break;
                                case 1:
                                    object.put("type","late");
                                    break;
                                case 2:
                                    object.put("type","leave");
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // the attendance list result arrives as message 274
                        if (okHttpUtil.requestJson(sessionId, "http://api.example/Campus/teacher/attendance/list",object,handler,274)){
                            progressShow();
                        }
                    }
                }
            });
            llRoot.addView(v);
        }
    }
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Dismisses the progress dialog for every message, including unrecognised codes and
            // failures that return early.
            progressDismiss();
            switch (msg.what) {
                case 281:
                    OkHttpBean okHttpBean = (OkHttpBean) msg.obj;
                    if (okHttpBean.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBean = OkHttpUtil.contextToBean(okHttpBean.getContext());
                    LogUtil.e("CLASS_LIST："+ contextBean);
                    // The list is rebuilt only when dontGoLogin returns true, and the response
                    // data replaces classlist before initMajor reads it.
                    if (contextBean.dontGoLogin(ChoiceMajorUI.this)) {
                        classlist = contextBean.data;
                        initMajor();
                    }
                    break;
                case 274:
                    OkHttpBean okHttpBean1 = (OkHttpBean) msg.obj;
                    if (okHttpBean1.isHttpFaild()) {
                        showToast("网络异常，请重试！");
                        return;
                    }
                    OkHttpBean.ContextBean contextBean1 = OkHttpUtil.contextToBean(okHttpBean1.getContext());
                    if (contextBean1.dontGoLogin(ChoiceMajorUI.this)) {
                        // Forwards the mode, MAJORID and raw response data, then finishes so that
                        // back navigation skips this picker.
                        Bundle bundle = new Bundle();
                        bundle.putInt("FROM",from);
                        bundle.putString("MAJORID",major);
                        bundle.putString("DATA",contextBean1.data);
                        openActivity(TruantListUI.class,bundle);
                        ChoiceMajorUI.this.finish();
                    }
                    break;
            }

        }
    };

    @OnClick(R.id.iv_retuen)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
        }
    }
}
