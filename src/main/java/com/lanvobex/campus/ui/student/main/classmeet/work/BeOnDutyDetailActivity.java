/*
 * Shows one approval record that compares an original duty slot with a requested one, and lets an
 * approver agree or refuse it. startActivity packs the record id and an isUser flag into the
 * intent. onCreate reads isUser to choose between two views: a read-only one (buttons hidden,
 * notes field locked, status shown) and an approver one (status hidden). It then calls queryData,
 * which posts the id, parses the JSON reply into ApprovalDetail and hands it to setModel to fill
 * the texts. setModel locks the form again when the record's flag is above zero. The agree and
 * refuse buttons go through onViewClicked to changeStatus, which posts flag 1 or 2 with the typed
 * notes and closes the screen on success.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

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

public class BeOnDutyDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvApplyName)
    AppCompatTextView tvApplyName;
    @BindView(R.id.tvBeOnDutyDetail1)
    AppCompatTextView tvBeOnDutyDetail1;
    @BindView(R.id.tvBeOnDutyAddress)
    AppCompatTextView tvBeOnDutyAddress;
    @BindView(R.id.tvBeOnDutyReceiveMember)
    AppCompatTextView tvBeOnDutyReceiveMember;
    @BindView(R.id.tvBeOnDutyDetail2)
    AppCompatTextView tvBeOnDutyDetail2;
    @BindView(R.id.tvBeOnDutyReason)
    AppCompatTextView tvBeOnDutyReason;
    @BindView(R.id.tvBeOnDutyTime)
    AppCompatTextView tvBeOnDutyTime;
    @BindView(R.id.editApplyDetail)
    AppCompatEditText editApplyDetail;
    @BindView(R.id.btnAgree)
    AppCompatButton btnAgree;
    @BindView(R.id.tvBeOnDutyAddress2)
    AppCompatTextView tvBeOnDutyAddress2;
    @BindView(R.id.btnRefuse)
    AppCompatButton btnRefuse;
    @BindView(R.id.llApply)
    LinearLayout llApply;
    @BindView(R.id.tvApplyStatus)
    AppCompatTextView tvApplyStatus;
    @BindView(R.id.tvNameType)
    AppCompatTextView tvNameType;
    /**
     * True when the intent asked for the read-only view; a missing extra reads as false, which
     * gives the approver view.
     */
    private boolean isUser;
    /**
     * Status labels indexed directly by ApprovalDetail.flag, so the server's flag must fall in 0
     * to 3; changeStatus sends 1 for agree and 2 for refuse, matching indexes 1 and 2 here.
     */
    private String[] flag = {"未审批", "已通过", "未通过", "已过期"};

    /**
     * The "id" and "isUser" keys written here are the same keys onCreate, queryData and
     * changeStatus read back from the intent, so they must stay in step.
     */
    public static void startActivity(AppCompatActivity activity, int unionexamineid, boolean isUser) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", unionexamineid);
        bundle.putBoolean("isUser", isUser);
        Utils.startIntent(activity, BeOnDutyDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_on_duty_detail);
        ButterKnife.bind(this);
        setCenterTitle("值班详情");
        setEnabledNavigation(true);
        // Read before queryData is started, so the read-only locking is already in place before
        // any reply can arrive.
        isUser = getIntent().getBooleanExtra("isUser", false);
        if (isUser) {
            btnAgree.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            // All four calls are made so the notes field can neither gain focus by key or touch
            // nor be edited.
            editApplyDetail.setFocusable(false);
            editApplyDetail.setClickable(false);
            editApplyDetail.setEnabled(false);
            editApplyDetail.setFocusableInTouchMode(false);
        } else {
            // In approver mode the status line is hidden; setModel still sets its text, it just
            // stays invisible.
            tvApplyStatus.setVisibility(View.GONE);
        }
        queryData();
    }

    private void queryData() {
        // A missing id extra becomes 0, and that 0 is still sent to the server.
        GetUnionapproveInfoRequest request = new GetUnionapproveInfoRequest(getIntent().getIntExtra("id", 0));
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object obj) {
                        // A reply that is not JSON is dropped without a message, leaving the views
                        // empty; only failed calls reach onFailure and show a toast.
                        if (!JsonUtils.isJson(result)) {
                            return;
                        }
                        ApprovalDetail model = JsonUtils.getModel(result, ApprovalDetail.class);
                        if (model != null) {
                            setModel(model);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void setModel(ApprovalDetail model) {
        tvApplyStatus.setText(flag[model.flag]);
        tvApplyName.setText(model.applyname);
        // The original slot is built by plain concatenation: date, weekday name and start time run
        // together with no separator, and only start and end times are split by a dash.
        String date = DateUtil.DateToString(new Date(model.oldwatchdate), DateStyle.MM_DD);
        String week = DateUtil.getWeek(new Date(model.oldwatchdate)).getChineseName();
        String dateTime = DateUtil.DateToString(new Date(model.oldbegintime), DateStyle.HH_MM);
        String endTime1 = DateUtil.DateToString(new Date(model.oldendtime), DateStyle.HH_MM);
        tvBeOnDutyDetail1.setText(date + week +dateTime +"-"+ endTime1);
        tvBeOnDutyAddress.setText(model.oldplace);
        tvBeOnDutyReceiveMember.setText(model.approvername);
        // The requested slot is formatted the same way as the original one above, from the
        // watchdate, begintime and endtime fields instead of the old ones.
        long date21 = model.watchdate;
        String date2 = DateUtil.DateToString(new Date(date21), DateStyle.MM_DD);
        String week2 = DateUtil.getWeek(new Date(date21)).getChineseName();
        String dateTime2 = DateUtil.DateToString(new Date(Long.valueOf(model.begintime)), DateStyle.HH_MM);
        String endTime2 = DateUtil.DateToString(new Date(Long.valueOf(model.endtime)), DateStyle.HH_MM);
        tvBeOnDutyDetail2.setText(date2 + week2 +dateTime2 +"-"+ endTime2);
        tvBeOnDutyAddress2.setText(model.place);
        tvBeOnDutyReason.setText(model.reason);
        tvBeOnDutyTime.setText(DateUtil.DateToString(new Date(model.createdDate), DateStyle.YYYY_MM_DD_HH_MM));
        editApplyDetail.setText(model.particulars);
        // Already processed: no further approval actions
        if (model.flag > 0) {
            // Repeats the isUser locking so a record that already has a decision cannot be
            // answered again, even in approver mode.
            btnAgree.setVisibility(View.GONE);
            btnRefuse.setVisibility(View.GONE);
            editApplyDetail.setFocusable(false);
            editApplyDetail.setClickable(false);
            editApplyDetail.setEnabled(false);
            editApplyDetail.setFocusableInTouchMode(false);
        }
    }

    /**
     * Both buttons share one handler; the clicked view's id picks the flag passed to changeStatus.
     */
    @OnClick({R.id.btnAgree, R.id.btnRefuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgree:
                changeStatus(1);
                break;
            case R.id.btnRefuse:
                changeStatus(2);
                break;
        }
    }

    private void changeStatus(int type) {
        // The notes text is sent as typed, which is an empty string if nothing was entered.
        DisposeUnionapproveRequest request = new DisposeUnionapproveRequest()
                .setId(getIntent().getIntExtra("id", 0))
                .setFlag(type)
                .setParticulars(editApplyDetail.getText().toString());
        HttpUtil.startRetrofitCall(mActivity,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String result, Object obj) {
                        // On success the raw server reply becomes the toast text and the screen
                        // closes; on failure it stays open so the user can try again.
                        showToast(result);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        showToast(msg);
                    }
                });
    }
}
