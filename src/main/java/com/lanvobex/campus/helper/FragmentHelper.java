/*
 * Switches fragments in one container by tag. Fragments are registered with addFragmentItem.
 * show(tag) builds one transaction that hides every other fragment already in play, then adds the
 * target the first time or shows it afterwards. Lookups go first to the FragmentManager by tag and
 * fall back to the registered instance, so fragments restored after recreation are reused rather
 * than added again.
 */
package com.lanvobex.campus.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 在一个容器里按标签切换Fragment：首次显示时添加，之后只显示/隐藏
 */
public class FragmentHelper {
    private final Context mContext;
    private final FragmentManager mManager;
    private final int mContainerId;
    /**
     * Keyed by tag in insertion order; registering a second fragment under the same tag replaces
     * the first.
     */
    private final Map<String, FragmentInfo> mItems = new LinkedHashMap<>();
    /** Fragments this helper has committed an add for (the commit may not have run yet). */
    private final Set<Fragment> mAdded = new HashSet<>();

    public static class FragmentInfo {
        final String tag;
        final Fragment fragment;

        public FragmentInfo(Fragment fragment) {
            // The default tag is the class's simple name, so two fragments of the same class need
            // explicit tags.
            this(fragment.getClass().getSimpleName(), fragment);
        }

        public FragmentInfo(String tag, Fragment fragment) {
            this.tag = tag;
            this.fragment = fragment;
        }
    }

    public FragmentHelper(Context context, FragmentManager manager, int containerId) {
        mContext = context;
        mManager = manager;
        mContainerId = containerId;
    }

    public void addFragmentItem(FragmentInfo info) {
        mItems.put(info.tag, info);
    }

    public void show(String tag) {
        FragmentInfo target = mItems.get(tag);
        if (target == null) {
            throw new IllegalArgumentException("No fragment added under " + tag + " in " + mContext);
        }
        FragmentTransaction transaction = mManager.beginTransaction();
        for (FragmentInfo info : mItems.values()) {
            // After the activity is recreated the manager holds the restored fragment under the tag.
            Fragment other = mManager.findFragmentByTag(info.tag);
            // Fragments neither found in the manager nor added by this helper are left out of the
            // hide.
            if (info != target && (other != null || mAdded.contains(info.fragment))) {
                transaction.hide(other != null ? other : info.fragment);
            }
        }
        Fragment shown = mManager.findFragmentByTag(tag);
        if (shown == null && !mAdded.contains(target.fragment)) {
            transaction.add(mContainerId, target.fragment, tag);
            mAdded.add(target.fragment);
        } else if (shown == null) {
            transaction.show(target.fragment);
        } else {
            transaction.show(shown);
        }
        // Allowing state loss lets show run after the state has been saved without throwing,
        // though the change may then not be saved.
        transaction.commitAllowingStateLoss();
    }
}
