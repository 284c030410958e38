/*
 * Dialog whose whole content is one centered TextView built in code. Callers set the text through
 * a setter that returns the dialog, then show it.
 */
package com.lanvobex.campus.utils;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 只显示一段提示文字的对话框
 */
public class SAlertDialog extends Dialog {
    private final TextView textView;

    public SAlertDialog(Activity activity) {
        super(activity);
        textView = new TextView(activity);
        int padding = DensityUtils.dp2px(20);
        textView.setPadding(padding, padding, padding, padding);
        textView.setGravity(Gravity.CENTER);
        // The size is in sp, so it follows the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setContentView(textView);
    }

    /**
     * Returning this lets a caller write new SAlertDialog(activity).setAlertText(text).show() in
     * one expression.
     */
    public SAlertDialog setAlertText(String text) {
        textView.setText(text);
        return this;
    }
}
