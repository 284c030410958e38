/*
 * Static helpers that write error or debug messages to the Android log, each under the one fixed
 * tag held in TAG.
 */
package com.lanvobex.campus.ui.common.floatwindow;

import android.util.Log;

@SuppressWarnings("AlibabaAbstractClassShouldStartWithAbstractNaming")
class LogUtil {

    private static final String TAG = "FloatWindow";

    static void e(String msg) {
        Log.e(TAG, msg);
    }

    @SuppressWarnings("unused")
    static void d(String msg) {
        Log.d(TAG, msg);
    }
}
