/*
 * Converts dp to px using the system display density.
 */
package com.lanvobex.campus.utils;

import android.content.res.Resources;

/**
 * dp与px换算
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel. Example: 10 dp at density 2.625 gives 26.75,
        // then 26.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
