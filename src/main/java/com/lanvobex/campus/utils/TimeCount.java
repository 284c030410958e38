/*
 * Each tick disables the button and shows the whole seconds left, and finishing enables it again
 * with a retry label. The counting flag limits the focus move to the first tick of each run.
 * onFinish resets that flag, so the next start moves focus again.
 */
package com.lanvobex.campus.utils;

import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时，开始时焦点移到验证码输入框
 */
public class TimeCount extends CountDownTimer {
    private final TextView textView;
    private final EditText editText;
    private boolean counting;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, EditText editText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!counting) {
            counting = true;
            editText.requestFocus();
        }
        textView.setEnabled(false);
        // Integer division truncates, so 59,800 ms left shows 59.
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        counting = false;
        textView.setEnabled(true);
        textView.setText("重新获取验证码");
    }
}
