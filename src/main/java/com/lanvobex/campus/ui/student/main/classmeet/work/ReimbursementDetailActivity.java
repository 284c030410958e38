/*
 * Shows one reimbursement approval record, fetched by the id passed in the intent. It can be
 * viewed by the applicant (isUser) or by the approver. onCreate sets the role-dependent labels and
 * buttons, then queryData loads the record and setModel fills the views. While the record is
 * pending, the approver can add a remark and agree or refuse. changeStatus sends that decision and
 * closes the screen.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.PhotoActivity;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.ApprovalDetail;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.DisposeUnionapproveRequest;
import com.lanvobex.campus.ui.student.main.classmeet.work.bean.request.GetUnionapproveInfoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.date.DateStyle;
import com.lanvobex.campus.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class ReimbursementDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.tvName)
    AppCompatTextView tvName;
    @BindView(R.id.tvNameType)
    AppCompatTextView tvNameType;
    @BindView(R.id.tvUnionexpenseType)
    AppCompatTextView tvUnionexpenseType;
    @BindView(R.id.tvMoney)
    AppCompatTextView tvMoney;
    @BindView(R.id.tvSpendDetails)
    AppCompatTextView tvSpendDetails;
    @BindView(R.id.tvShowImg)
    AppCompatTextView tvShowImg;
    @BindView(R.id.tvTime)
    AppCompatTextView tvTime;
    @BindView(R.id.editParticulars)
    AppCompatEditText editParticulars;
    @BindView(R.id.tvAgree)
    AppCompatButton tvAgree;
    @BindView(R.id.tvRefuse)
    AppCompatButton tvRefuse;
    @BindView(R.id.tvApplyStatus)
    AppCompatTextView tvApplyStatus;
    /**
     * Indexed directly by the record's expense type, so only values 0 to 3 are valid. Indexes 0
     * and 3 share the same label.
     */
    private String[] types = new String[]{"其他", "交通",  "采购", "其他"};
    /**
     * Indexed by the record's flag. Flag 0 is the only state that keeps the action buttons, and
     * changeStatus writes 1 for agree and 2 for refuse.
     */
    private String[] flag = new String[]{"未审批", "已通过", "未通过", "已过期"};
    private boolean isUser;
    /**
     * The bill image URL. It stays null until the record loads, and the image tap is ignored while
     * it is empty.
     */
    private String picImg;

    private void setModel(ApprovalDetail item) {
        // Each role sees the other party's name: the applicant sees the approver and the approver
        // sees the applicant.
        tvName.setText(isUser ? item.approvername : item.applyname);
        tvUnionexpenseType.setText(types[item.unionexpensetype]);
        tvMoney.setText(item.money);
        tvSpendDetails.setText(item.spenddetails);
        editParticulars.setText(item.particulars);
        picImg = item.billurl;
        tvApplyStatus.setText(flag[item.flag]);
        // createdDate is passed to the Date constructor, so it is read as epoch milliseconds.
        tvTime.setText(DateUtil.DateToString(new Date(item.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
        // Any non-zero flag locks the record: the buttons are hidden and the remark field becomes
        // read-only. Flag 0 leaves the state set in onCreate.
        if (item.flag > 0) {
            tvAgree.setVisibility(View.GONE);
            tvRefuse.setVisibility(View.GONE);
            editParticulars.setFocusable(false);
            editParticulars.setClickable(false);
            editParticulars.setEnabled(false);
            editParticulars.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reimbursement_detail);
        ButterKnife.bind(this);
        setCenterTitle("报销详情");
        setEnabledNavigation(true);
        isUser = getIntent().getBooleanExtra("isUser", false);
        // The applicant never gets the buttons, whatever the flag. The approver does not see the
        // status line.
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

    public static void startActivity(AppCompatActivity activity, int id, boolean isUser) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        // The keys must match the ones onCreate and queryData read back from the intent.
        bundle.putBoolean("isUser", isUser);
        Utils.startIntent(activity, ReimbursementDetailActivity.class, bundle);
    }

    private void queryData() {
        // A missing id falls back to 0.
        GetUnionapproveInfoRequest request = new GetUnionapproveInfoRequest(getIntent().getIntExtra("id", 0));
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object data) {
                if (JsonUtils.isJson(response)) {
                    ApprovalDetail model = JsonUtils.getModel(response, ApprovalDetail.class);
                    if (model != null) {
                        setModel(model);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }

    @OnClick({R.id.tvShowImg, R.id.tvAgree, R.id.tvRefuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShowImg:
                if (TextUtils.isEmpty(picImg)) {
                    return;
                }
                ArrayList<String> urls = new ArrayList<String>();
                urls.add(picImg);
                Intent intentPhoto = new Intent(mActivity, PhotoActivity.class);
                // The viewer gets a one-item list and opens at its first entry.
                intentPhoto.putExtra("currentPosition", 0);
                intentPhoto.putStringArrayListExtra("photo.url", urls);
                startActivity(intentPhoto);
                break;
            case R.id.tvAgree:
                // Agree sends flag 1 and refuse sends flag 2, the same values setModel maps to
                // status labels.
                changeStatus(1);
                break;
            case R.id.tvRefuse:
                changeStatus(2);
                break;
        }
    }

    private void changeStatus(int status) {
        DisposeUnionapproveRequest request = new DisposeUnionapproveRequest()
            .setId(getIntent().getIntExtra("id", 0))
            .setFlag(status)
            .setParticulars(editParticulars.getText().toString());

        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String response, Object data) {
                showToast(response);
                // The screen closes only after success; on failure it stays open with the remark
                // kept, so the user can try again.
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
