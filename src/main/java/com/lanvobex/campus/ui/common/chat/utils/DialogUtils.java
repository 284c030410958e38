package com.lanvobex.campus.ui.common.chat.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    /**
     * A dialog builder on context; callers add title, message and buttons.
     */
    public static AlertDialog.Builder showDialog(Context context) {
        return new AlertDialog.Builder(context);
    }
}
