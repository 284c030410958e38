/*
 * Builds sequential extra names from a fixed prefix and a static counter.
 */
package com.lanvobex.campus.ui.common.class_management.entity;

public class CommonUtils {

    public static final String EXTRA_NAME_PREFIX = "enp_";
    public static int sExtraNameIndex;

    public static String nextExtraName() {

        // Pre-increment, so the first call returns "enp_1", the next "enp_2".
        return EXTRA_NAME_PREFIX + (++sExtraNameIndex);
    }
}
