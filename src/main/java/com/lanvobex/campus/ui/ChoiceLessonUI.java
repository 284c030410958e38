/*
 * Screen that fetches a course list and shows one tappable row for each course. initData sends the
 * request through okHttpUtil with message code 280, and the handler takes the reply. initLesson
 * then fills three parallel lists of name, id and class and builds the rows. A tap returns the
 * chosen course to the caller when FROM is 3; otherwise it opens ChoiceMajorUI with the course
 * details.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChoiceLessonUI extends BaseActivity {

    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Raw data string from the reply; the handler sets it before initLesson parses it.
     */
    String courselist;
    /**
     * Index i in this list, mListLessonId and mListClass describes the same course, so the three
     * lists are always appended together.
     */
    private List<String> mListLesson;
    private List<Integer> mListLessonId;
    private int from;
    private List<String> mListClass;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_choicelesson);
        bind = ButterKnife.bind(this);
        tvTopTitle.setText("选择科目");
        setCenterTitle("选择科目");
        setEnabledNavigation(true);
        //  获取传过来的参数from，为3时选择后直接返回结果
        from = getIntent().getExtras().getInt("FROM");
    }

    @Override
    protected void initData() {
        mListLesson = new ArrayList<>();
        mListLessonId = new ArrayList<>();
        mListClass = new ArrayList<>();
        // The spinner appears only when requestJson reports the request was sent; the reply
        // arrives later on handler with what == 280.
        if (okHttpUtil.requestJson(sessionId, "http://www.campus.example/Campus/teacher/course/list", new JSONObject(), handler, 280) == true) {
            progressShow();
        }
    }


    @Override
    protected void initEvent() {

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The spinner is dismissed for every message, before its code is checked.
            progressDismiss();
            if (msg.what == 280) {
                OkHttpBean mOkHttpBean = (OkHttpBean) msg.obj;
                if (mOkHttpBean.isHttpFaild()) {
                    showToast("网络异常，请重试！");
                    return;
                }
                OkHttpBean.ContextBean mContextBean = OkHttpUtil.contextToBean(mOkHttpBean.getContext());
                LogUtil.e("COURSE_LIST：" + mContextBean);
                // Parsing continues only when dontGoLogin returns true for this reply.
                if (mContextBean.dontGoLogin(ChoiceLessonUI.this)) {
                    courselist = mContextBean.data;
                    initLesson();
                }
            }
        }

    };

    private void initLesson() {
        // A parse failure is logged, and rows are still built for courses read before it. The
        // three lists stay the same length because each item's adds happen in a row.
        try {
            //  先把data转成jsonarray
            JSONArray mJson = OtherTools.creatJsonArr(courselist);
            //  再循环将name、id和class存入集合中
            for (int i = 0; i < mJson.length(); i++) {
                JSONObject data = mJson.optJSONObject(i);
                mListLesson.add(data.optString("name"));
                mListLessonId.add(data.optInt("id"));
                mListClass.add(data.optString("class"));
            }
        } catch (Exception e) {
            LogUtil.e("ChoiceLessonUI : " + e);
        }
        // 每个科目生成一个条目，添加到LinearLayout中
        for (int i = 0; i < mListLesson.size(); i++) {
            View mView = getLayoutInflater().inflate(R.layout.item_choice, null);
            TextView mTvLesson = mView.findViewById(R.id.tv_item_name);
            mTvLesson.setText(mListLesson.get(i));
            // The index is copied to an effectively final local so the click listener can capture
            // it.
            int finalI = i;
            mView.findViewById(R.id.rl_choice).setOnClickListener(new OnClickEvent() {
                @Override
                public void singleClick(View v) {
                    // With FROM 3, the name, id and class go back to the caller through setResult
                    // and the screen closes. Otherwise they are forwarded with FROM to
                    // ChoiceMajorUI, where MAJORID carries the course name.
                    if (from == 3) {
                        intent = new Intent();
                        LogUtil.e(finalI + "-" + mListLesson.get(finalI));
                        intent.putExtra("LESSON", mListLesson.get(finalI));
                        intent.putExtra("LESSONID", (Serializable) mListLessonId.get(finalI));
                        intent.putExtra("CHOICE_CLASS_LIST", mListClass.get(finalI));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("FROM", from);
                        mBundle.putInt("ID", mListLessonId.get(finalI));
                        mBundle.putString("MAJORID", mListLesson.get(finalI));
                        mBundle.putString("CHOICE_CLASS_LIST", mListClass.get(finalI));
                        openActivity(ChoiceMajorUI.class, mBundle);
                    }
                }
            });
            // Rows are appended, so each call to initLesson adds to the rows already in llRoot.
            llRoot.addView(mView);
        }

    }

    @OnClick(R.id.iv_retuen)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_retuen) {
            finish();
        }
    }
}
