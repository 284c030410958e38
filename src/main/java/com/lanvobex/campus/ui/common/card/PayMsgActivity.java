/*
 * Starts two independent requests in onCreate, one for the rules with the fee and one for the
 * agreement text. Each response fills only its own views, so the order in which they arrive does
 * not matter. The rules response also stores the fee in money, which the pay button needs along
 * with the ticked agreement before it opens the payment screen with that fee.
 */
package com.lanvobex.campus.ui.common.card;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseAppCompatActivity;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.request.post.PostRequest;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.ui.common.card.bean.request.GetClauseInfoRequest;
import com.lanvobex.campus.ui.common.card.bean.request.GetRuleInfoRequest;
import com.lanvobex.campus.utils.JsonUtils;
import com.lanvobex.campus.utils.Utils;

/**
 * Before paying to join a clock-in activity ("activityId"): its rules with the fee
 * (/Campus/activityConfig/getRuleInfo: content, money) and the agreement
 * (/Campus/activityConfig/getClauseInfo: content). Only with the agreement ticked does "pay" open
 * CardPayActivity for the fee.
 */
public class PayMsgActivity extends BaseAppCompatActivity {

    @BindView(R.id.tvPayRule)
    TextView tvPayRule;
    @BindView(R.id.tvPayClause)
    TextView tvPayClause;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.cbPayAgree)
    CheckBox cbPayAgree;

    private int activityId;
    /**
     * Null until a JSON rules response arrives; while it is null or empty, the pay button only
     * shows a toast.
     */
    private String money;

    public static void startActivity(AppCompatActivity activity, int activityId) {
        Bundle bundle = new Bundle();
        bundle.putInt("activityId", activityId);
        Utils.startIntent(activity, PayMsgActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_msg);
        ButterKnife.bind(this);
        setCenterTitle("参与活动");
        setEnabledNavigation(true);
        activityId = getIntent().getIntExtra("activityId", 0);

        // The two calls run side by side; isRule tells the shared callback which views a response
        // belongs to.
        load(new GetRuleInfoRequest(activityId), true);
        load(new GetClauseInfoRequest().setId(activityId), false);
    }

    private void load(PostRequest request, boolean isRule) {
        HttpUtil.startRetrofitCall(mActivity, false,
                SysApplication.getApiService().doPost(request.url(), request.getBody()),
                new RxRetrofitCallback<String>() {
                    @Override
                    public void onSuccess(String response, Object tag) {
                        boolean isJson = JsonUtils.isJson(response);
                        // A body that is not JSON is shown raw as the text, for both the rules and
                        // the agreement.
                        String content = isJson ? JsonUtils.getString(response, "content") : response;
                        if (isRule) {
                            tvPayRule.setText(content);
                            if (isJson) {
                                // The fee is read only from a JSON body; a JSON response carrying
                                // money "10" sets the label to "￥10" and lets payment proceed.
                                money = JsonUtils.getString(response, "money");
                                tvPayMoney.setText("￥" + money);
                            }
                        } else {
                            tvPayClause.setText(content);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.tvPayConfirm)
    public void onViewClicked(View view) {
        // The agreement is checked before the fee, so an unticked box is reported even while the
        // fee is still missing.
        if (!cbPayAgree.isChecked()) {
            showToast("请先阅读并同意活动协议");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showToast("活动费用获取失败");
            return;
        }
        // The fee string is passed on exactly as the rules response gave it.
        CardPayActivity.startActivity(mActivity, activityId, money, false);
    }
}
