/*
 * Handles push service broadcasts by their action strings and logs each one with a dump of its
 * extras. A custom message containing a marker phrase sets a stored boolean and posts a
 * DynamicMsgEvent on RxBus. An opened notification has its JSON extra parsed for id and status,
 * which start DetailsOfNotificationActivity. Any exception during handling is caught and logged,
 * so a bad broadcast does not escape onReceive.
 */
package com.lanvobex.campus.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.lanvobex.campus.bean.event.DynamicMsgEvent;
import com.lanvobex.campus.ui.common.message.DetailsOfNotificationActivity;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;

import java.util.Iterator;

import org.json.JSONException;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // One catch covers every branch, so a null extras bundle or malformed notification JSON
        // only produces a log line.
        try {
            Bundle bundle = intent.getExtras();
            Logger.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.e("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String string = bundle.getString("cn.jpush.android.MESSAGE");
                if(!TextUtils.isEmpty(string)){
                    // Only message text containing this phrase raises the flag; the preference
                    // keeps it across restarts, and the RxBus event tells any current subscriber.
                    if(string.contains("橙子圈消息")){
                        PreferenceUtil.putBoolean(context,"key.show.key",true);
                        RxBus.getInstance().post(new DynamicMsgEvent(true));
                    }

                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 用户点击打开了通知");
                openNotification(context, bundle);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.e("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Logger.e(e, "[MyReceiver] onReceive failed - " + intent.getAction());
        }
    }

    //打开通知
    private void openNotification(Context context, Bundle bundle) {
        // EXTRA must be a JSON object whose id and status hold integer text. For example,
        // {"id":"12","status":"1"} gives id 12 and status 1. A non-numeric or missing value
        // throws, and onReceive catches it.
        String result = bundle.getString("cn.jpush.android.EXTRA");
        LogUtil.e("openNotification-"+result);
        Intent intent = new Intent(context, DetailsOfNotificationActivity.class);
        JSONObject mJson = JSON.parseObject(result);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("id", Integer.valueOf(mJson.getString("id")));
        bundle1.putInt("status", Integer.valueOf(mJson.getString("status")));
        intent.putExtras(bundle1);
        // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP removes
        // activities above an existing details screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent, bundle1);
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each value is read with the getter for its expected type: int for the notification id,
        // boolean for the connection flag, key-by-key JSON expansion for EXTRA, and getString for
        // everything else.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // A missing or empty EXTRA is logged and skipped instead of parsed.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.e("This message has no Extra data");
                    continue;
                }

                try {
                    org.json.JSONObject json = new org.json.JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed EXTRA loses only its own entries from the dump; the other keys
                    // are still printed.
                    Logger.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
