/*
 * App-wide collector of subscriptions: callers add each Disposable, and one cancel call disposes
 * all of them added so far.
 */
package com.lanvobex.campus.utils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 收集订阅，统一取消
 */
public class RxHelper {
    private static volatile RxHelper mInstance;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Double-checked locking on the volatile field creates the single instance even when the first
     * calls race.
     */
    public static RxHelper getInstance() {
        if (mInstance == null) {
            synchronized (RxHelper.class) {
                if (mInstance == null) {
                    mInstance = new RxHelper();
                }
            }
        }
        return mInstance;
    }

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    // 取消已加入的订阅，之后仍可再加入
    public void cancel() {
        mDisposables.clear();
    }
}
