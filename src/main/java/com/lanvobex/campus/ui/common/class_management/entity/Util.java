package com.lanvobex.campus.ui.common.class_management.entity;

import android.content.Context;

public class Util {

    /**
     * Converts dp to pixels with the display density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
