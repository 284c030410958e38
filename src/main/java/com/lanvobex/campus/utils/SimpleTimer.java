/*
 * The first callback comes one interval after start. Each run then reposts itself, so the listener
 * keeps firing every interval until close removes the pending run.
 */
package com.lanvobex.campus.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程上按固定间隔重复回调的计时器
 */
public class SimpleTimer {
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimerBuzzListener listener;

    private final Runnable buzz = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onBuzz();
            }
            // Rescheduling does not depend on a listener, so the timer keeps running when none is
            // set.
            handler.postDelayed(this, interval);
        }
    };

    public interface OnTimerBuzzListener {
        void onBuzz();
    }

    public SimpleTimer(long interval) {
        this.interval = interval;
    }

    public void setOnTimerBuzzListener(OnTimerBuzzListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing first makes a second start restart the wait instead of adding a parallel chain
        // of callbacks.
        handler.removeCallbacks(buzz);
        handler.postDelayed(buzz, interval);
    }

    public void close() {
        handler.removeCallbacks(buzz);
    }
}
