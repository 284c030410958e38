/*
 * Application entry point that keeps a static reference to itself, resets the Logger adapters and
 * opens the chat database at start-up. Static helpers hand out an ApiServer built by
 * RxRetrofitCaller and the top activity from ActivityControll. Registered activities are held
 * weakly, so collected ones drop out of the set, and exit() finishes any still open.
 */
package com.lanvobex.campus.base;

import android.app.Activity;
import android.app.Application;

import com.lanvobex.campus.network.ApiServer;
import com.lanvobex.campus.ui.common.chat.db.ChatMsgHelper;
import com.lanvobex.campus.network.retrofit.RxRetrofitCaller;
import com.lanvobex.campus.utils.ActivityControll;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 应用入口
 */
public class SysApplication extends Application {
    private static SysApplication instance;
    /**
     * Backed by a WeakHashMap, so the set does not keep activities alive and needs no explicit
     * removal. addActivity and exit both synchronize on the application.
     */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static SysApplication getInstance() {
        return instance;
    }

    public static ApiServer getApiService() {
        return RxRetrofitCaller.getInstance().create(ApiServer.class);
    }

    /**
     * 当前最上层的Activity
     */
    public static Activity getActivity() {
        return ActivityControll.getTopActivity();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger的适配器是静态的，进程内再次创建Application时不重复添加
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        ChatMsgHelper.initDatabase();
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭所有打开的Activity，退出应用
     */
    public synchronized void exit() {
        // Iterating a snapshot means nothing that changes the set during the loop can disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
