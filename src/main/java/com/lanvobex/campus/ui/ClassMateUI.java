/*
 * Lists the students of a course in a vertical RecyclerView, building one StudentBean per entry
 * from JSON kept in preferences. initData builds mDatas and initEvent hands it to the adapter, so
 * initData must run first.
 */
package com.lanvobex.campus.ui;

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
import com.lanvobex.campus.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassMateUI extends BaseActivity {
    @BindView(R.id.iv_retuen)
    ImageView iv_retturn;
    @BindView(R.id.rl_top_re)
    RelativeLayout rlTopRe;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.rv_classmatelist)
    RecyclerView recyclerView;
    private List<StudentBean> mDatas;
    private String school;
    @Override
    protected void initView() {
        setContentView(R.layout.ui_classmate);
        bind = ButterKnife.bind(this);
        setCenterTitle("课堂同学");
        setEnabledNavigation(true);
        tvTopTitle.setText("课堂同学");
    }

    @Override
    protected void initData() {
        // The school name is read once from the stored login JSON and given to every student.
        school = OtherTools.creatJson(PreferenceUtil.getString(context,"logincontext")).optString("schoolName");
        JSONArray array = OtherTools.creatJsonArr(PreferenceUtil.getString(context, "course_student"));
        LogUtil.e(array.toString());
        mDatas = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            // A sex value of "1" maps to true, and any other value, including a missing key, maps
            // to false; nativePlace passes through getFilterNu before use.
            StudentBean bean = new StudentBean(object.optString("name"),object.optString("sex").equals("1"),object.optString("username")
            ,object.optString("className"),school,object.optString("departmentName"),object.optInt("year"),getFilterNu(object.optString("nativePlace")));
            mDatas.add(bean);
        }
    }

    @Override
    protected void initEvent() {
        // The adapter receives mDatas as built in initData, and nothing here reloads it later.
        recyclerView.setAdapter(new StudentRecylerViewAdapter(this,mDatas));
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
