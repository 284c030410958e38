package com.lanvobex.campus.ui.common.card;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanvobex.campus.R;
import com.lanvobex.campus.base.BasePopupWindow;

/**
 * The wallet's 6-digit payment password popup. Its views (close, tvPayMsg, tvPayMoney,
 * tvPayErrMsg and the password grid codeandPassword) are bound and driven by the paying screen.
 */
public class PayPwdPop extends BasePopupWindow {

    public PayPwdPop(Activity activity) {
        super(activity);
        setAnimationStyle(R.style.AnimBottom);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(getMainView(activity));
    }

    @Override
    protected View getMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_pay_pwd, null);
    }
}
