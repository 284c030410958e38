/*
 * Shows one activity approval request, fetched by the id in the launch extras, and lets an
 * approver agree or refuse it with remarks. onCreate wires the two buttons to changeStatus and
 * sets the labels that depend on who is viewing. queryData then loads the request and setModel
 * fills the views. queryData and changeStatus both read the same "id" extra that startActivity
 * puts in. When the viewer is the applicant, or the request already has a state above 0,
 * closeApproval hides the buttons and locks the remarks field.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.text.TextUtils;
import android.view.View;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.ApprovalDetail;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.DisposeUnionapproveRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionapproveInfoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;
import com.lanvobex.campus.utils.glide.ImageUtils;

import java.util.Date;

/**
 * 活动审批详情: an activity handed in for approval. The approver agrees or refuses with remarks;
 * the applicant (isUser) only sees the state.
 */
public class ActiveApprovalDetailActivity extends BaseAppCompatActivity {

    /**
     * 0：未审批 1：已通过 2：未通过 3：已过期
     */
    private String[] flag = {"未审批", "已通过", "未通过", "已过期"};
    /**
     * Indexed by activitytype - 1. setModel checks the range 1..7 first: activitytype 3 shows
     * typevalue[2], while 0 or 8 shows empty text.
     */
    private String[] typevalue = {"思想成长", "实践学习", "志愿公益", "创新创业", "文体活动", "社会工作", "技能特长"};
    /**
     * Read from the extras in onCreate and defaulting to false, so a launch without the extra
     * shows the approver view.
     */
    private boolean isUser;
    private EditText editApplyDetail;
    private TextView tvAgree;
    private TextView tvRefuse;

    /**
     * @param isUser true for the applicant, false for the approver
     */
    public static void startActivity(AppCompatActivity activity, int id, boolean isUser) {
        // The keys "id" and "isUser" must match what onCreate, queryData and changeStatus read
        // back from the intent.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("isUser", isUser);
        Utils.startIntent(activity, ActiveApprovalDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_approval_detail);
        setCenterTitle("活动详情");
        setEnabledNavigation(true);
        editApplyDetail = findViewById(R.id.editApplyDetail);
        tvAgree = findViewById(R.id.tvAgree);
        tvRefuse = findViewById(R.id.tvRefuse);
        // The listeners are attached before isUser is known. For the applicant, closeApproval
        // hides both buttons, so these listeners can't be reached.
        tvAgree.setOnClickListener(v -> changeStatus(1));
        tvRefuse.setOnClickListener(v -> changeStatus(2));
        isUser = getIntent().getBooleanExtra("isUser", false);
        TextView tvNameType = findViewById(R.id.tvNameType);
        if (isUser) {
            tvNameType.setText("接收人:");
            closeApproval();
        } else {
            tvNameType.setText("申请人");
            // The approver view hides the status line, but setModel still writes its text.
            findViewById(R.id.tvApplyStatus).setVisibility(View.GONE);
        }
        queryData();
    }

    /**
     * All four calls are made, so the remarks field can be neither focused, tapped nor edited.
     */
    private void closeApproval() {
        tvAgree.setVisibility(View.GONE);
        tvRefuse.setVisibility(View.GONE);
        editApplyDetail.setFocusable(false);
        editApplyDetail.setClickable(false);
        editApplyDetail.setEnabled(false);
        editApplyDetail.setFocusableInTouchMode(false);
    }

    /**
     * The name field shows the approver to the applicant and the applicant to the approver. flag
     * is used directly as an index into the flag array. createdDate goes through new Date(long),
     * so it is read as epoch milliseconds.
     */
    private void setModel(ApprovalDetail model) {
        ((TextView) findViewById(R.id.tvName)).setText(isUser ? model.approvername : model.applyname);
        ((TextView) findViewById(R.id.tvApplyStatus)).setText(flag[model.flag]);
        ((TextView) findViewById(R.id.tvTitle)).setText(model.title);
        ((TextView) findViewById(R.id.tvType)).setText(model.activitytype > 0 && model.activitytype <= typevalue.length ? typevalue[model.activitytype - 1] : "");
        ((TextView) findViewById(R.id.tvSponsor)).setText(model.sponsor);
        ((TextView) findViewById(R.id.tvPlace)).setText(model.activityplace);
        ((TextView) findViewById(R.id.tvActivityTime)).setText(model.activitydate + " " + model.begintime + "-" + model.endtime);
        ((TextView) findViewById(R.id.tvContent)).setText(model.content);
        ((TextView) findViewById(R.id.tvApplyTime)).setText(DateUtil.DateToString(new Date(model.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
        ImageView ivPoster = findViewById(R.id.ivPoster);
        if (TextUtils.isEmpty(model.poster)) {
            ivPoster.setVisibility(View.GONE);
        } else {
            ImageUtils.displayDefault(mActivity, model.poster, ivPoster);
        }
        // The remarks are filled in before the lock below, so remarks on a decided request stay
        // readable.
        editApplyDetail.setText(model.particulars);
        // Any state other than pending (passed, refused or expired) locks the form even for the
        // approver. A decided request therefore can't be answered again from this screen.
        if (model.flag > 0) {
            closeApproval();
        }
    }

    private void queryData() {
        // If the extra is missing, 0 is sent as the id.
        GetUnionapproveInfoRequest request = new GetUnionapproveInfoRequest(getIntent().getIntExtra("id", 0));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object o) {
                // A response that isn't JSON, or that parses to null, is dropped without a
                // message, and the views keep their layout defaults.
                if (JsonUtils.isJson(response)) {
                    ApprovalDetail detail = JsonUtils.getModel(response, ApprovalDetail.class);
                    if (detail != null) {
                        setModel(detail);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                showToast(error);
            }
        });
    }

    /**
     * flag 1 agrees, 2 refuses.
     */
    private void changeStatus(int flag) {
        // The remarks are sent as typed; an empty field is not checked, so an answer without
        // remarks goes through.
        DisposeUnionapproveRequest request = new DisposeUnionapproveRequest()
                .setId(getIntent().getIntExtra("id", 0))
                .setFlag(flag)
                .setParticulars(editApplyDetail.getText().toString());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object o) {
                // The server's reply text is shown and the screen closes. Nothing on this screen
                // is updated in place.
                showToast(response);
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                showToast(error);
            }
        });
    }
}
