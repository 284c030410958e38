/*
 * Shows one club's logo, name and category from the JSON passed in at start, then asks the server
 * for the applicant's details and the joining fee. onCreate parses the club and wires the apply
 * button, then calls queryApproveInfo. The button stays inert until that reply has filled
 * approveInfo. Once it has, the button hands the club id and fee to CardPayActivity.
 */
package com.lanvobex.campus.ui.student.main.anassociation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.CardPayActivity;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetApproveCommunityInfo;
import com.lanvobex.campus.ui.student.main.anassociation.model.GetCommunityInfo;
import com.lanvobex.campus.ui.student.main.anassociation.request.GetApproveCommunityInfoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;
import com.lanvobex.campus.utils.glide.ImageUtils;

/**
 * 申请加入: shows the club (from the JSON the detail screen passes) and the applicant's data and
 * fee from the server; joining pays the fee as a community payment. The pay result screen closes
 * this one.
 */
public class ApplyForAdmissionActivity extends BaseActivity {

    /**
     * Parsed once in onCreate; its id is used both in the approve-info request and in the payment
     * call.
     */
    private GetCommunityInfo community;
    /**
     * Stays null until queryApproveInfo gets a JSON reply, and the apply button checks this field
     * before paying.
     */
    private GetApproveCommunityInfo approveInfo;

    /**
     * The JSON goes under "community", the key onCreate reads back; a missing or empty value makes
     * the screen toast and close at once.
     */
    public static void startActivity(AppCompatActivity activity, String communityJson) {
        Bundle bundle = new Bundle();
        bundle.putString("community", communityJson);
        Utils.startIntent(activity, ApplyForAdmissionActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_admission);
        setCenterTitle("申请加入");
        setEnabledNavigation(true);
        String json = getIntent().getStringExtra("community");
        // Returning right after finish keeps the parsing and view setup below from running without
        // club data.
        if (TextUtils.isEmpty(json)) {
            showToast("社团信息加载失败");
            finish();
            return;
        }
        community = JsonUtils.getModel(json, GetCommunityInfo.class);
        ImageUtils.displayCircle(mActivity, community.getCommunitylogo(), (ImageView) findViewById(R.id.ivLogo));
        ((TextView) findViewById(R.id.tvName)).setText(community.getName());
        ((TextView) findViewById(R.id.tvClassify)).setText(community.getClassify());
        findViewById(R.id.btnApply).setOnClickListener(v -> {
            // Without this check, a tap before the reply would dereference a null approveInfo when
            // reading the fee.
            if (approveInfo == null) {
                showToast("申请信息加载中，请稍后");
                return;
            }
            // The fee comes from the server reply, not from the club JSON, so the amount paid is
            // the one shown in tvMoney.
            CardPayActivity.startActivity(mActivity, Integer.valueOf(community.getId()), approveInfo.getMoney(), true);
        });
        // The query starts after the listener is set; until it answers, taps only show the loading
        // toast.
        queryApproveInfo();
    }

    private void queryApproveInfo() {
        GetApproveCommunityInfoRequest request = new GetApproveCommunityInfoRequest()
                .setcommunityid(Long.valueOf(community.getId()))
                .setuserid(Long.valueOf(UserHelper.getUserId()));
        // The request carries the club id and the logged-in user's id, both parsed with
        // Long.valueOf.
        HttpUtil.startRetrofitCall(mActivity, SysApplication.getApiService().doPost(request.url(), request.getBody()), new RxRetrofitCallback<String>() {
            @Override
            public void onSuccess(String result, Object tag) {
                // A non-JSON body is shown as a server message and approveInfo stays null, so the
                // apply button keeps refusing.
                if (!JsonUtils.isJson(result)) {
                    showToast(result);
                    return;
                }
                approveInfo = JsonUtils.getModel(result, GetApproveCommunityInfo.class);
                ((TextView) findViewById(R.id.tvUserName)).setText(approveInfo.getName());
                ((TextView) findViewById(R.id.tvClassName)).setText(approveInfo.getClassname());
                ((TextView) findViewById(R.id.tvStudentNo)).setText(approveInfo.getUsername());
                ((TextView) findViewById(R.id.tvMobile)).setText(approveInfo.getMobile());
                ((TextView) findViewById(R.id.tvMoney)).setText(approveInfo.getMoney() + "元");
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }
        });
    }
}
