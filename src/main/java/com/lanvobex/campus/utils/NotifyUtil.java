/*
 * Posts single-line notifications on one "message" channel under one fixed id per instance, and
 * can clear all of the app's notifications.
 */
package com.lanvobex.campus.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏消息
 */
public class NotifyUtil {
    /**
     * Every notification from this class uses this channel.
     */
    private static final String CHANNEL_ID = "message";

    private final Context context;
    /**
     * Every notify call reuses this id, so a new notification replaces the previous one from the
     * same instance.
     */
    private final int notifyId;
    private final NotificationManager manager;

    public NotifyUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on. Creating a channel that already exists again is
        // allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * 单行文字的普通通知
     */
    public void notify_normal_singline(PendingIntent intent, int smallIcon, String ticker, String title, String content,
                                       boolean sound, boolean vibrate, boolean lights) {
        // Sound, vibration and lights are combined as bit flags. With all three false, none of the
        // system defaults are used.
        int defaults = 0;
        if (sound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= NotificationCompat.DEFAULT_LIGHTS;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentIntent(intent)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        manager.notify(notifyId, builder.build());
    }

    /**
     * 清除本应用的全部通知
     */
    public void clear() {
        // Removes every notification the app has posted, not only this instance's id.
        manager.cancelAll();
    }
}
