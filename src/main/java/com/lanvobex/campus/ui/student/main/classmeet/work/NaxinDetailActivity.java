package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SimpleRecyclerAdapter;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.UserIdentityBean;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.NaxinDetailBean;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.event.NaxinStatusEvent;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetNewDetailRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.UpdateUnionnewrecordRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.RxBus;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.ArrayList;

public class NaxinDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.ivPhoto)
    AppCompatImageView ivPhoto;
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvSex)
    AppCompatTextView tvSex;
    @BindView(R.id.tvBirthdate)
    AppCompatTextView tvBirthdate;
    @BindView(R.id.tvBirthPlace)
    AppCompatTextView tvBirthPlace;
    @BindView(R.id.tvPoliticalStatus)
    AppCompatTextView tvPoliticalStatus;
    @BindView(R.id.tvDepartmentName)
    AppCompatTextView tvDepartmentName;
    @BindView(R.id.tvClassName)
    AppCompatTextView tvClassName;
    @BindView(R.id.tvUserName)
    AppCompatTextView tvUserName;


    @BindView(R.id.rvDepartmentList)
    RecyclerView rvDepartmentList;
    @BindView(R.id.rvQuestionanswerList)
    RecyclerView rvQuestionanswerList;
    @BindView(R.id.editOpinion)
    AppCompatEditText editOpinion;


    @BindView(R.id.tvAgree)
    AppCompatTextView tvAgree;
    @BindView(R.id.tvRefuse)
    AppCompatTextView tvRefuse;
    @BindView(R.id.tvUndetermined)
    AppCompatTextView tvUndetermined;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;
    @BindView(R.id.tvStatus)
    AppCompatTextView tvStatus;

    //问答调查适配器
    private SimpleRecyclerAdapter<NaxinDetailBean.QuestionanswerListBean> questionAdapter = new SimpleRecyclerAdapter<>();
    //志愿调查部门列表
    private SimpleRecyclerAdapter<NaxinDetailBean.NewDepartmentListBean> departmentAdapter = new SimpleRecyclerAdapter<>();

    //纳新状态 0暂未处理 1待定 2同意 3拒绝
    private final String[] STATUS_STRING = {"暂未处理", "待定", "同意", "拒绝"};


    private void showLayout() {
        int departmentId = getIntent().getIntExtra("departmentId", 0);
        UserIdentityBean identityBean = UserHelper.getIdentity();
        if (identityBean.ifadmin == 1 && identityBean.uniondepartmentid == departmentId) {
            llStatus.setVisibility(View.VISIBLE);
        } else {
            llStatus.setVisibility(View.GONE);
        }
    }


    private void setViewModel(NaxinDetailBean newDetailBean) {
        tvName.setText(newDetailBean.name);
        tvSex.setText(newDetailBean.sex == 0 ? "女" : "男");
        if (newDetailBean.status == 0) {
            showLayout();
            tvStatus.setVisibility(View.GONE);
        } else if (newDetailBean.status == 1) {
            showLayout();
            tvUndetermined.setVisibility(View.GONE);
        } else {
            tvStatus.setText(STATUS_STRING[newDetailBean.status]);

            editOpinion.setFocusable(false);
            editOpinion.setClickable(false);
            editOpinion.setEnabled(false);
            editOpinion.setFocusableInTouchMode(false);
        }

        tvBirthdate.setText(newDetailBean.birthdate);
        tvBirthPlace.setText(newDetailBean.birthplace);
        tvPoliticalStatus.setText(newDetailBean.politicalstatus);
        tvDepartmentName.setText(newDetailBean.departmentname);
        tvClassName.setText(newDetailBean.classnname);
        tvUserName.setText(newDetailBean.username);
        editOpinion.setText(newDetailBean.opinion);

        questionAdapter.setDataList(newDetailBean.questionanswerList != null ? newDetailBean.questionanswerList : new ArrayList<>());
        departmentAdapter.setDataList(newDetailBean.newDepartmentList != null ? newDetailBean.newDepartmentList : new ArrayList<>());

        ImageUtils.displayDefault(mActivity, newDetailBean.photo, ivPhoto);
    }

    public static void startActivity(AppCompatActivity activity, int id, int departmentId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("departmentId", departmentId);
        Utils.startIntent(activity, NaxinDetailActivity.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_naxin_detail);
        ButterKnife.bind(this);
        setCenterTitle("纳新详情");
        setEnabledNavigation(true);
        initView();
        queryData();

    }

    private void initView() {
        questionAdapter.setLayoutResId(R.layout.item_list_naxin_detail_questionanswer)
                .setOnBindViewListener((position, model, sView) -> {
                    AppCompatTextView tvQuestionName = (AppCompatTextView) sView.findViewById(R.id.tvQuestionName);
                    AppCompatTextView tvAnswer = (AppCompatTextView) sView.findViewById(R.id.tvAnswer);
                    tvQuestionName.setText(model.question);
                    tvAnswer.setText(model.answer);
                });
        rvQuestionanswerList.setNestedScrollingEnabled(false);
        rvQuestionanswerList.setAdapter(questionAdapter);

        departmentAdapter.setLayoutResId(R.layout.item_list_naxin_detail_department)
                .setOnBindViewListener((position, model, sView) -> new DepartmentViewHolder(sView).setModel(model));
        rvDepartmentList.setNestedScrollingEnabled(false);
        rvDepartmentList.setAdapter(departmentAdapter);
    }

    private void queryData() {
        GetNewDetailRequest newDetailRequest = new GetNewDetailRequest().setId(getIntent().getIntExtra("id", 0) + "");
        HttpUtil.startRetrofitCall(
                mActivity,
                SysApplication.getApiService().doPost(newDetailRequest.url(), newDetailRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object object) {
                        if (JsonUtils.isJson(result)) {
                            NaxinDetailBean newDetailBean = JsonUtils.getModel(result, NaxinDetailBean.class);
                            if (newDetailBean == null) return;
                            setViewModel(newDetailBean);
                        } else {
                            showToast(result);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }


    @OnClick({R.id.tvAgree, R.id.tvRefuse, R.id.tvUndetermined})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                changeNaxinStatus(2);
                break;
            case R.id.tvRefuse:
                changeNaxinStatus(3);
                break;
            case R.id.tvUndetermined:
                changeNaxinStatus(1);
                break;
            default:
                break;
        }
    }

    private void changeNaxinStatus(int status) {
        if (TextUtils.isEmpty(editOpinion.getText().toString())) {
            showToast("意见不能为空");
            return;
        }

        UpdateUnionnewrecordRequest updateRequest = new UpdateUnionnewrecordRequest()
                .setId(getIntent().getIntExtra("id", 0))
                .setOpinion(editOpinion.getText().toString())
                .setStatus(status);
        HttpUtil.startRetrofitCall(
                mActivity,
                SysApplication.getApiService().doPost(updateRequest.url(), updateRequest.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object object) {
                        showToast(result);
                        RxBus.getInstance().post(new NaxinStatusEvent(true, status));
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }


    class DepartmentViewHolder {
        @BindView(R.id.tvSort)
        AppCompatTextView tvSort;
        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        private final String[] NUM_STRING = {"零", "一", "二", "三", "四", "五", "六", "七",};

        DepartmentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setModel(NaxinDetailBean.NewDepartmentListBean newDepartmentListBean) {
            tvSort.setText("第" + NUM_STRING[newDepartmentListBean.sort] + "志愿");
            tvName.setText(newDepartmentListBean.departmentname);
        }
    }

}
