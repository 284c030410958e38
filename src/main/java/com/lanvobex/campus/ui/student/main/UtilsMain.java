package com.lanvobex.campus.ui.student.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Timers of the orange-collecting ring on the student home: a progress timer that calls
 * AllUpdateUi.UpdateUi once a second while the user is active, and an 8-second idle timer that
 * stops it when touches cease. Leaving for the home screen or the recent apps stops both.
 */
public class UtilsMain {
    private static final long TICK_MILLIS = 1000;
    private static final long IDLE_MILLIS = 8000;

    /**
     * True while a touch gesture has started the progress timer; cleared when the user goes idle.
     */
    public boolean isTouch;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AllUpdateUi allUpdateUi;
    private boolean progressRunning;
    private InnerRecevier innerRecevier;

    public interface AllUpdateUi {
        void UpdateUi();
    }

    public UtilsMain(Activity activity) {
        this.activity = activity;
    }

    public void setUtilsMain(AllUpdateUi allUpdateUi) {
        this.allUpdateUi = allUpdateUi;
    }

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (activity.isFinishing()) {
                progressRunning = false;
                return;
            }
            // Posted before the callback, so a callback that stops the timer also removes it.
            handler.postDelayed(this, TICK_MILLIS);
            if (allUpdateUi != null) {
                allUpdateUi.UpdateUi();
            }
        }
    };

    private final Runnable idleTimeout = () -> {
        timeStartAndCancel(true);
        isTouch = false;
    };

    /**
     * true stops the progress timer; false starts it unless it is already running.
     */
    public void timeStartAndCancel(boolean cancel) {
        if (cancel) {
            handler.removeCallbacks(progressTick);
            progressRunning = false;
        } else if (!progressRunning) {
            progressRunning = true;
            handler.postDelayed(progressTick, TICK_MILLIS);
        }
    }

    /**
     * true stops the idle timer (the user is touching); false starts it anew.
     */
    public void time8seconds(boolean cancel) {
        handler.removeCallbacks(idleTimeout);
        if (!cancel) {
            handler.postDelayed(idleTimeout, IDLE_MILLIS);
        }
    }

    public BroadcastReceiver getInnerRecevier() {
        if (innerRecevier == null) {
            innerRecevier = new InnerRecevier();
        }
        return innerRecevier;
    }

    /**
     * Receives ACTION_CLOSE_SYSTEM_DIALOGS, which carries "homekey" or "recentapps" as its reason
     * when the user leaves the app.
     */
    private class InnerRecevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                    timeStartAndCancel(true);
                    time8seconds(true);
                    isTouch = false;
                }
            }
        }
    }
}
