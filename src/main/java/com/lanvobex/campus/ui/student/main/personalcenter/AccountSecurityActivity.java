/*
 * Shows the account security screen, which links to the password change and phone change screens
 * and flags an account still on its default password. Views are bound through ButterKnife in
 * onCreate before any of them is used.
 */
package com.lanvobex.campus.ui.student.main.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BaseActivity;
import com.lanvobex.campus.helper.UserHelper;
import com.lanvobex.campus.utils.Utils;

/**
 * 账号安全页面
 */
public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.passwordrela)
    RelativeLayout passwordrela;
    @BindView(R.id.upphonerela)
    RelativeLayout upphonerela;
    @BindView(R.id.red_tx)
    TextView redTx;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.accountsecurityactivitylayout);
            ButterKnife.bind(this);
            setCenterTitle("账号安全");
            setEnabledNavigation(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked in onResume rather than onCreate so the red hint is refreshed each time the user
        // comes back, for example after changing the password; only a value of exactly 1 shows it.
        if (UserHelper.getLogin().isDefaultPassword ==1){
                    redTx.setVisibility(View.VISIBLE);
        }else{
            redTx.setVisibility(View.GONE);
        }
    }

    /**
     * Both rows share this handler and are told apart by view id; any other id does nothing.
     */
    @OnClick({R.id.passwordrela, R.id.upphonerela})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.passwordrela:
                Utils.startIntent(mActivity, ModifyThePasswordActivity.class);
                break;
            case R.id.upphonerela:
                Utils.startIntent(mActivity, ChangePhoneNumberActivity.class);
                break;
        }
    }
}
