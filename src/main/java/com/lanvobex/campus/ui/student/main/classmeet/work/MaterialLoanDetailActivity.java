/*
 * Shows one material-loan approval record, fetched by id, and lets the approver agree or refuse
 * it. startActivity puts the record id and the isUser role into the launch extras. onCreate reads
 * the role, adjusts the labels and buttons, then calls queryData, whose parsed record is rendered
 * by setModel. onViewClicked passes the pressed button's code to changeStatus, which posts it for
 * the same id and closes the screen when the call succeeds.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.Date;

public class MaterialLoanDetailActivity extends BaseAppCompatActivity {

    /**
     * Role read in onCreate. When true, the screen shows the approver's name and hides the action
     * buttons; when false, it shows the applicant's name.
     */
    private boolean isUser;

    @BindView(R.id.tvNameType)
    AppCompatTextView tvNameType;

    @BindView(R.id.tvName)
    AppCompatTextView tvName;

    @BindView(R.id.tvApplyStatus)
    AppCompatTextView tvApplyStatus;

    @BindView(R.id.tvMaterial)
    AppCompatTextView tvMaterial;

    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;

    @BindView(R.id.tvBorrowCause)
    AppCompatTextView tvBorrowCause;

    @BindView(R.id.tvApplyTime)
    AppCompatTextView tvApplyTime;

    @BindView(R.id.editApplyDetail)
    AppCompatEditText editApplyDetail;

    @BindView(R.id.tvAgree)
    AppCompatButton tvAgree;

    @BindView(R.id.tvRefuse)
    AppCompatButton tvRefuse;

    /**
     * 0：未审批 1：已通过 2：未通过 3：已过期
     */
    private String[] flag = {"未审批", "已通过", "未通过", "已过期"};

    /**
     * model.flag must lie between 0 and 3 because it indexes the flag labels; for example, a flag
     * of 1 shows the second label. A flag above 0 marks the record as already handled, so the
     * buttons are hidden and the note field is locked regardless of role.
     */
    private void setModel(ApprovalDetail model) {
        tvName.setText(isUser ? model.approvername : model.applyname);
        tvApplyStatus.setText(flag[model.flag]);

        tvMaterial.setText(model.material);
        tvBorrowCause.setText(model.borrowCause);

        // The begin and end dates are joined as received, with no date formatting, so values a and
        // b display as "a至b". Only createdDate is converted from epoch milliseconds, and it is
        // shown to the minute.
        tvTime.setText(model.beginDate + "至" + model.endDate);
        tvApplyTime.setText(DateUtil.DateToString(new Date(model.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
        editApplyDetail.setText(model.particulars);
        //设置状态按钮是否可见及点击
        if (model.flag > 0) {
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            editApplyDetail.setFocusable(false);
            editApplyDetail.setClickable(false);
            editApplyDetail.setEnabled(false);
            editApplyDetail.setFocusableInTouchMode(false);
        }
    }

    /**
     * @param activity 界面
     * @param isUser   is user or Approver
     */
    public static void startActivity(AppCompatActivity activity, int id, boolean isUser) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putBoolean("isUser", isUser);
        Utils.startIntent(activity, MaterialLoanDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_loan_detail);
        ButterKnife.bind(this);
        setCenterTitle("物资借调详情");
        setEnabledNavigation(true);
        // If the extra is missing, the role defaults to false, which gives the approver layout.
        isUser = getIntent().getBooleanExtra("isUser", false);
        // In the receiver view only the buttons are hidden. The note field stays editable until
        // setModel locks it for a record whose flag is above 0.
        if (isUser) {
            tvNameType.setText("接收人:");
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
        } else {
            tvNameType.setText("申请人");
            tvApplyStatus.setVisibility(View.GONE);

        }
        queryData();
    }


    private void queryData() {
        // A missing id extra falls back to 0.
        GetUnionapproveInfoRequest request = new GetUnionapproveInfoRequest(getIntent().getIntExtra("id", 0));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),
                request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object o) {
                // If the body is not JSON or parses to null, nothing is rendered and no message
                // appears. Only call failures show a toast.
                if (JsonUtils.isJson(response)) {
                    ApprovalDetail approvalDetail = JsonUtils.getModel(response, ApprovalDetail.class);
                    if (approvalDetail != null) {
                        setModel(approvalDetail);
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
     * The pressed view's id selects flag 1 for agree or 2 for refuse, matching the status label
     * indexes.
     */
    @OnClick({R.id.tvAgree, R.id.tvRefuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgree: //同意
                changeStatus(1);
                break;
            case R.id.tvRefuse:
                changeStatus(2);
                break;
        }
    }

    /**
     * Posts the chosen flag along with the current note text. On success it toasts the raw
     * response and finishes the activity; on failure it toasts the error and keeps the screen
     * open.
     */
    private void changeStatus(int flag) {
        DisposeUnionapproveRequest request = new DisposeUnionapproveRequest()
                .setId(getIntent().getIntExtra("id", 0))
                .setFlag(flag)
                .setParticulars(editApplyDetail.getText().toString());
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(),
                request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object o) {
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
