/*
 * Shows one fragment and hides the others in a single transaction.
 */
package com.lanvobex.campus.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment显示切换
 */
public class FragmentUtils {

    /**
     * 显示第showIndex个（已添加的）Fragment，隐藏其它
     */
    public static void showHide(int showIndex, Fragment... fragments) {
        // The manager comes from the fragment to show. If it is null (not added), nothing changes.
        FragmentManager manager = fragments[showIndex].getFragmentManager();
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Null or not-yet-added fragments are skipped.
            if (fragments[i] == null || !fragments[i].isAdded()) {
                continue;
            }
            if (i == showIndex) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        // Committing while allowing state loss avoids an exception after the Activity has saved
        // its state.
        transaction.commitAllowingStateLoss();
    }
}
