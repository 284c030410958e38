/*
 * Keeps a static, ordered list of activities in the order they were added, skipping duplicates.
 * The last entry is treated as the top.
 */
package com.lanvobex.campus.utils;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 记录打开中的Activity
 */
public class ActivityControll {
    // 遍历时可以安全地finish/移除
    public static List<Activity> activityList = new CopyOnWriteArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 最后打开且还没销毁的Activity，没有时返回null
     */
    public static Activity getTopActivity() {
        int size = activityList.size();
        // The most recently added activity still in the list, or null when the list is empty.
        return size == 0 ? null : activityList.get(size - 1);
    }
}
