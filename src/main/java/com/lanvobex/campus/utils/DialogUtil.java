/*
 * Shows a one-button result dialog.
 */
package com.lanvobex.campus.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 签到/签退结果对话框
 */
public class DialogUtil {

    public static void showSignDialog(Activity activity, boolean success, String msg, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title + (success ? "成功" : "失败"))
                .setMessage(msg)
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
