/*
 * Process-wide event bus: code anywhere posts objects into one shared subject, and subscribers
 * filter them by class. A subscriber sees only events posted after it subscribed, because a
 * publish subject replays nothing.
 */
package com.lanvobex.campus.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线
 */
public class RxBus {
    private static volatile RxBus mInstance;
    /**
     * Serializing lets several threads call post at once without interleaving onNext calls on the
     * subject.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (mInstance == null) {
            synchronized (RxBus.class) {
                if (mInstance == null) {
                    mInstance = new RxBus();
                }
            }
        }
        return mInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /** Events reach their subscribers on the main thread, whatever thread posted them. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType).observeOn(AndroidSchedulers.mainThread());
    }
}
