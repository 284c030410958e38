/*
 * Pay-center screen opened from the wallet, with entries for history, setting the password and
 * changing the password. initView reads the payPassword flag and the mobile number from the
 * launching intent, and the flag defaults to 0. With flag 1, every entry opens
 * Setting_The_Payment_Password_Activity with pay type 1. Otherwise history opens
 * Pay_Hoistory_Activity, the edit entry uses pay type 3 and the update entry uses pay type 2.
 */
package com.lanvobex.campus.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.ui.common.class_management.entity.AccountExtra;
import com.lanvobex.campus.ui.common.paycenter.Pay_Hoistory_Activity;
import com.lanvobex.campus.ui.common.paycenter.Setting_The_Payment_Password_Activity;

/**
 * 支付中心
 */
public class PayCenterUI extends BaseActivity {


    @BindView(R.id.pay_hoistory)
    LinearLayout pay_hoistory;
    @BindView(R.id.pay_password_edit)
    LinearLayout pay_password_edit;
    @BindView(R.id.pay_password_update)
    LinearLayout pay_password_update;
    private int payPassword;
    /**
     * A single AccountExtra is reused across clicks, and each branch that starts the password
     * screen sets both pay type and mobile, so no values are left over from an earlier tap.
     */
    AccountExtra accountExtra = new AccountExtra();
    private String mobile;

    @Override
    protected void initView() {
        setContentView(R.layout.paycenter_activity);
        bind = ButterKnife.bind(this);
        setCenterTitle("支付中心");
        setEnabledNavigation(true);
        // A missing extra gives 0, which leads to the normal screens. mobile can be null, for
        // instance when the wallet had no parsed record.
        payPassword = getIntent().getIntExtra("payPassword", 0);
        mobile = getIntent().getStringExtra("mobile");
    }

    @OnClick({R.id.pay_hoistory, R.id.pay_password_edit, R.id.pay_password_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_hoistory:
                // With flag 1 the history entry opens the password screen instead of the history
                // list.
                if (payPassword == 1) {
                    accountExtra.setPayType(1);
                    accountExtra.setMoblie(mobile);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class,accountExtra);
                } else {
                    quickStartActivity(Pay_Hoistory_Activity.class);
                }
                break;
            case R.id.pay_password_edit:
                // Example: with flag 0, tapping edit sends pay type 3, while tapping update in the
                // next case sends pay type 2, and both carry the same mobile number.
                if (payPassword == 1) {
                    accountExtra.setPayType(1);
                    accountExtra.setMoblie(mobile);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class,accountExtra);
                }else{
                    accountExtra.setPayType(3);
                    accountExtra.setMoblie(mobile);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class,accountExtra);
                }
                break;
            case R.id.pay_password_update:
                if (payPassword == 1) {
                    accountExtra.setPayType(1);
                    accountExtra.setMoblie(mobile);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class,accountExtra);
                }else{
                    accountExtra.setPayType(2);
                    accountExtra.setMoblie(mobile);
                    startActivityWithData(Setting_The_Payment_Password_Activity.class,accountExtra);
                }
                break;

        }
    }
}
