/*
 * Lists students for one attendance category, chosen by the Intent extra FROM: 0 truancy, 1
 * lateness, 2 leave. initData sets the title and turns the JSON array in extra DATA into
 * StudentBean entries. initEvent then hands that list to a RecyclerView adapter, so initData must
 * run first.
 */
package com.lanvobex.campus.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.adapter.StudentRecylerViewAdapter;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.bean.StudentBean;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.OtherTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TruantListUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;

    @BindView(R.id.rv_truantlist)
    RecyclerView recyclerView;

    /**
     * Created in initData and filled there before the adapter receives it.
     */
    private List<StudentBean> mDatas;
    private int from;
    private String major;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_truantlist);
        bind = ButterKnife.bind(this);
        setEnabledNavigation(true);
    }

    @Override
    protected void initData() {
        mDatas = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when FROM is missing, which selects the truancy title.
        from = extras.getInt("FROM");
        // Values outside 0–2 leave both titles unset.
        switch (from) {
            case 0:
                setCenterTitle("旷课名单");
                tvTopTitle.setText("旷课名单");
                break;
            case 1:
                setCenterTitle("迟到名单");
                tvTopTitle.setText("迟到名单");
                break;
            case 2:
                setCenterTitle("请假名单");
                tvTopTitle.setText("请假名单");
                break;
        }

        try {
            major = extras.getString("MAJORID");
            // Any exception while parsing ends the loop; beans added before it stay in the list
            // and the error is only logged.
            JSONArray jsonObject = OtherTools.creatJsonArr(extras.getString("DATA"));

            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject1 = jsonObject.optJSONObject(i);
                StudentBean studentBean = null;
                // Sex "1" maps to true; any other value, a missing one included, maps to false.
                boolean b = jsonObject1.optString("sex").equals("1");
                // optInt gives 0 when total is absent.
                studentBean = new StudentBean(jsonObject1.optString("name"), b, jsonObject1.optString("username"), jsonObject1.optString("className"), jsonObject1.optInt("total"));
                mDatas.add(studentBean);
            }
        } catch (Exception e) {
            LogUtil.e("ChoiceMajorUI : " + e);
        }
    }

    @Override
    protected void initEvent() {
        // The adapter gets the same list instance built in initData.
        StudentRecylerViewAdapter studentRecylerViewAdapter = new StudentRecylerViewAdapter(this, mDatas);
        recyclerView.setAdapter(studentRecylerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.iv_retuen)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_retuen:
                finish();
                break;
        }
    }
}
