/*
 * Shows the user's wallet balance and lets the payPassword flag decide where recharge, withdraw
 * and the pay-center menu lead. Each onResume posts a balance request through Retrofit on an IO
 * thread and handles the reply on the main thread, updating the balance text and the flag. The
 * click handlers, the options menu and the popup all read that flag: with 1 they send the user
 * toward Setting_The_Payment_Password_Activity or show the Lance_Popu prompt, and with any other
 * value they open the requested screen. The popup is kept in lance_popu so that a later reply with
 * flag 0 can dismiss it.
 */
package com.lanvobex.campus.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.paycenter.Lance_Popu;
import com.lanvobex.campus.ui.common.paycenter.Setting_The_Payment_Password_Activity;
import com.lanvobex.campus.ui.common.paycenter.model.GetUserMoney;
import com.lanvobex.campus.ui.common.paycenter.request.GetUserMoneyRequest;
import com.lanvobex.campus.ui.student.user.activity.WithdrawActivity;
import com.lanvobex.campus.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MywalletUI extends BaseActivity {


    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.btn_chongzhi)
    Button btn_chonghzi;


    @BindView(R.id.btn_tixian)
    Button btn_tixian;


    private boolean isshowDialog = false;
    /**
     * Holds the server's payPassword value and stays 0 until the first reply arrives, so taps made
     * before then take the non-1 path.
     */
    private int payPassword;
    @BindView(R.id.content_money)
    TextView contentMoney;
    /**
     * The last parsed balance record, null until a reply is parsed, which is why the menu handler
     * checks it before reading the mobile number.
     */
    GetUserMoney.DataBean dataBean;
    private Lance_Popu lance_popu;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_wallet);
        bind = ButterKnife.bind(this);
        setCenterTitle("钱包");
        setEnabledNavigation(true);
        tvTopTitle.setText("钱包");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume means that coming back from the password or recharge screens
        // refreshes both the balance and the flag.
        querygetUserMoneyRequest();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item is inflated only when the logged-in user's type equals the userType value
        // from the base class, so other users have no item to select.
        if (UserHelper.getLogin().userType.equals(userType)) {
            getMenuInflater().inflate(R.menu.menu_single_text, menu);
            menu.getItem(0).setIcon(R.drawable.pay_center);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected menu item lands here. With flag 1 the prompt is shown instead of
        // PayCenterUI, and the extras carry the flag and the mobile number so PayCenterUI can make
        // the same choice.
        if (payPassword == 1) {
            showDialog();
        } else {
            intent = new Intent(mActivity, PayCenterUI.class);
            intent.putExtra("payPassword", payPassword);
            intent.putExtra("mobile", dataBean != null ? dataBean.getMobile() : null);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.btn_chongzhi, R.id.btn_tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chongzhi:
                // With flag 1 the recharge button shows the prompt popup instead of opening
                // RechargeUI.
                if (payPassword == 1) {
                    showDialog();
                } else {
                    intent = new Intent(mActivity, RechargeUI.class);
                    startActivity(intent);
                }
                break;
            case R.id.btn_tixian:
                // With flag 1 the withdraw button goes straight to the password screen with pay
                // type 1 and shows no popup.
                if (payPassword == 1) {
                    AccountExtra accountExtra = new AccountExtra();
                    accountExtra.setPayType(1);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class, accountExtra);
                } else {
                    intent = new Intent(mActivity, WithdrawActivity.class);
                    startActivity(intent);
                }
                break;
            default:

                break;
        }
    }

    private void querygetUserMoneyRequest() {
        GetUserMoneyRequest req = new GetUserMoneyRequest();
        // The URL and body both come from GetUserMoneyRequest. subscribeOn runs the call off the
        // main thread, and observeOn brings the result back so the views can be updated.
        RetrofitUtil.getInstance().retrofit().create(ApiServer.class).doPost(req.url(), req.getBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxRetrofitResponse<String>>() {
                    @Override
                    public void accept(RxRetrofitResponse<String> rxRetrofitResponse)
                            throws Exception {
                        // The flag is parsed with Integer.valueOf, so a non-numeric payPassword
                        // string throws inside the consumer. A value of "0" sets the flag to 0 and
                        // dismisses a showing popup, while "1" leaves a showing popup up.
                        if (rxRetrofitResponse.success) {
                            dataBean = JsonUtils.getModel(rxRetrofitResponse.data, GetUserMoney.DataBean.class);
                            payPassword = Integer.valueOf(dataBean.getPayPassword());
                            contentMoney.setText("￥" + dataBean.getMoney());
                            if (lance_popu != null && lance_popu.isShowing()&&payPassword==0) {
                                    lance_popu.dismiss();
                            }
                        } else {

                            // A failed reply is still parsed for its payPassword field and the
                            // balance shows zero; "1" sets the flag and shows the prompt, and any
                            // other value clears the flag and dismisses the popup.
                            String data= rxRetrofitResponse.data;
                            dataBean = JsonUtils.getModel(data, GetUserMoney.DataBean.class);
                            contentMoney.setText("￥0.00");
                            if ("1".equals(dataBean.getPayPassword())){
                                payPassword=1;
                                showDialog();
                            }else{
                                payPassword=0;
                                if (lance_popu != null && lance_popu.isShowing()) {
                                    lance_popu.dismiss();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, so the previous balance text and flag stay as they were.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    @SuppressLint("ResourceType")
    public void showDialog() {
        // Each call made while no popup is showing builds a new popup and keeps it in lance_popu
        // so the balance callback can dismiss it later.
        if (lance_popu != null && lance_popu.isShowing()) {
            // Returning early keeps a second popup from stacking over the one already visible.
            return;
        }
        lance_popu = new Lance_Popu(MywalletUI.this, onClickListener, getResources().getString(R.string.lance_popu), "退出", "去设置");

        // 显示窗口

        if (!lance_popu.isShowing()) {
            lance_popu.showAtLocation((View) MywalletUI.this.findViewById(R.id.btn_tixian),
                    Gravity.CENTER, 0, 0);
        } else {
            lance_popu.dismiss();
        }

    }

    /**
     * Passed into Lance_Popu; the ids no and yes choose between leaving the wallet and going to
     * set the password.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Choosing no dismisses the popup and finishes the activity, so the user leaves
                // the wallet.
                case R.id.no:
                    if (lance_popu != null && lance_popu.isShowing()) {
                        lance_popu.dismiss();
                    }
                    finish();
                    isshowDialog = false;
                    break;
                case R.id.yes:
                    // Choosing yes opens the password screen with pay type 1 and the mobile number
                    // from the last parsed record. The popup stays in lance_popu until a later
                    // reply with flag 0 dismisses it.
                    AccountExtra accountExtra = new AccountExtra();
                    accountExtra.setPayType(1);
                    accountExtra.setMoblie(dataBean.getMobile());
                    startActivityWithData(Setting_The_Payment_Password_Activity.class, accountExtra);
                    break;
            }
        }
    };
}
