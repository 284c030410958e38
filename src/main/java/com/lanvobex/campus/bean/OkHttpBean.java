/*
 * Immutable result of one OkHttpUtil request: a failure flag, the response text and the session
 * cookie. The nested ContextBean models the server's JSON envelope and offers two checks.
 * isSuccess toasts the server message on failure. dontGoLogin detects the not-logged-in code,
 * clears the saved session, opens the login page and finishes the listed activities.
 */
package com.lanvobex.campus.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvobex.campus.ui.common.LoginActivity;
import com.lanvobex.campus.utils.ActivityControll;
import com.lanvobex.campus.utils.PreferenceUtil;

/**
 * OkHttpUtil一次请求的结果：是否失败、返回的原文、会话id
 */
public class OkHttpBean {
    // 服务端表示未登录/会话失效的code
    private static final int CODE_NOT_LOGIN = 403;

    private final boolean httpFaild;
    private final String context;
    private final String sessionId;

    public OkHttpBean(boolean httpFaild, String context, String sessionId) {
        this.httpFaild = httpFaild;
        this.context = context;
        this.sessionId = sessionId;
    }

    public boolean isHttpFaild() {
        return httpFaild;
    }

    /**
     * 返回的原文
     */
    public String getContext() {
        return context;
    }

    /**
     * 形如 "JSESSIONID=...;..." 的会话cookie
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 返回的信封 {success, message, data, code}，data 为其JSON原文
     */
    public static class ContextBean {
        public boolean success;
        public String message;
        public String data;
        public int code;

        /**
         * 成功返回true，否则提示message
         */
        public boolean isSuccess(Context context) {
            // The message is shown only on failure and only when non-empty; the return value is
            // success either way.
            if (!success && !TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
            return success;
        }

        /**
         * 会话失效时清掉会话、回到登录页并返回false，否则返回true
         */
        public boolean dontGoLogin(Activity activity) {
            // Any code other than 403, including 0 when the field is absent, counts as still
            // logged in.
            if (code != CODE_NOT_LOGIN) {
                return true;
            }
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
            // The saved session is overwritten before the login page starts.
            PreferenceUtil.putString(activity, "sessionid", "");
            // The login page is launched before the listed activities are finished.
            activity.startActivity(new Intent(activity, LoginActivity.class));
            for (Activity opened : ActivityControll.activityList) {
                opened.finish();
            }
            return false;
        }

        @Override
        public String toString() {
            return "ContextBean{success=" + success + ", code=" + code + ", message='" + message + "', data=" + data + "}";
        }
    }
}
