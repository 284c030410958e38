// Stand-in for the JPush SDK (cn.jpush.android.api), a vendor SDK not served by Maven Central: the registration id is made once per install and kept in SharedPreferences; pushes come from the backend stand-in that the campus.server setting names.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Once the app has asked for its registration id, a background thread keeps a request open to the backend's
 * /jpush/receive for that id and does on the main thread what the SDK does with each push: a custom message is
 * broadcast to the app (MESSAGE_RECEIVED); a notification goes into the tray and is broadcast (NOTIFICATION_RECEIVED),
 * and tapping it broadcasts NOTIFICATION_OPENED. The thread ends when the backend stops or another one is set.
 */
public class JPushInterface {
    private static final String PREFS = "jpush_standin";
    private static final String KEY_ID = "registration_id";
    private static final String CHANNEL = "jpush";
    private static final AtomicInteger NOTIFICATION_IDS = new AtomicInteger();
    private static Thread receiver;
    private static String receiving;

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        String server = System.getProperty("campus.server");
        if (server != null && (receiver == null || !receiver.isAlive() || !(server + id).equals(receiving))) {
            receiving = server + id;
            Context app = context.getApplicationContext();
            String regId = id;
            receiver = new Thread(() -> receive(app, server, regId), "JPush-receiver");
            receiver.setDaemon(true);
            receiver.start();
        }
        return id;
    }

    private static void receive(Context app, String server, String id) {
        Handler main = new Handler(Looper.getMainLooper());
        while (server.equals(System.getProperty("campus.server"))) {
            JSONArray pushes;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(server + "/jpush/receive").openConnection();
                c.setDoOutput(true);
                c.setReadTimeout(60000);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(new JSONObject().put("registrationId", id).toString().getBytes(StandardCharsets.UTF_8));
                }
                JSONObject reply;
                try (InputStream in = c.getInputStream()) {
                    reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                if (!reply.optBoolean("success")) return; // the backend stops
                pushes = reply.getJSONArray("data");
            } catch (Exception e) {
                return; // the backend is gone
            }
            for (int i = 0; i < pushes.length(); i++) {
                JSONObject push = pushes.optJSONObject(i);
                main.post(() -> {
                    if (server.equals(System.getProperty("campus.server"))) deliver(app, push);
                });
            }
        }
    }

    private static void deliver(Context app, JSONObject push) {
        if ("message".equals(push.optString("type"))) {
            app.sendBroadcast(intent(app, "cn.jpush.android.intent.MESSAGE_RECEIVED")
                    .putExtra("cn.jpush.android.MESSAGE", push.optString("message")));
            return;
        }
        int id = NOTIFICATION_IDS.incrementAndGet();
        String title = push.optString("title"), content = push.optString("content");
        Intent opened = intent(app, "cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", id)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", content)
                .putExtra("cn.jpush.android.EXTRA", push.optString("extras"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, new Notification.Builder(app, CHANNEL)
                .setSmallIcon(app.getApplicationInfo().icon != 0 ? app.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(app, id, opened, PendingIntent.FLAG_IMMUTABLE))
                .build());
        app.sendBroadcast(new Intent(opened).setAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
    }

    /** A broadcast to the app's own receiver (its filter names the package as category). */
    private static Intent intent(Context app, String action) {
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
    }
}
