// Stand-in for DachshundTabLayout (com.kekstudio.dachshundtablayout), not served by Maven Central: dp to px with the system display density.
package com.kekstudio.dachshundtablayout;

import android.content.res.Resources;

public class HelperUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
