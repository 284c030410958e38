/*
 * Static helper that shows a short toast with the given text in the given context.
 */
package com.lanvobex.campus.icon;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面提示
 */
public class UIUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
