/*
 * Sends a JSON body as a POST through the shared OkHttp client and hands the outcome back as an
 * OkHttpBean in a Handler message tagged with the caller's what code. requestJson returns at once,
 * and the result arrives later on the handler's thread with an error flag, the raw body and the
 * session to keep. contextToBean then parses that body's success, message, data and code envelope.
 */
package com.lanvobex.campus.utils.netutils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvobex.campus.bean.OkHttpBean;
import com.lanvobex.campus.network.HttpUtil;
import com.lanvobex.campus.network.retrofit.RetrofitUtil;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以JSON提交POST请求，结果(OkHttpBean)通过Handler发回；走RetrofitUtil建的同一个OkHttpClient
 */
public class OkHttpUtil {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Context context;
    private final OkHttpClient client;

    public OkHttpUtil(Context context) {
        // Keeping only the application context avoids holding an activity while requests run.
        this.context = context.getApplicationContext();
        this.client = RetrofitUtil.okHttpClient();
    }

    /**
     * @return 请求已发出时为true；没有网络时提示并返回false
     */
    public boolean requestJson(String sessionId, String url, JSONObject json, final Handler handler, final int what) {
        if (!HttpUtil.isAvailable(context)) {
            Toast.makeText(context, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Read on the calling thread before the request, then reused in the callback as the
        // fallback session.
        final String storedSession = PreferenceUtil.getString(context, "sessionid");
        // A null json is sent as an empty JSON object.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, json == null ? "{}" : json.toString()));
        // 拦截器已带上保存的会话；另给的会话才另加
        if (!TextUtils.isEmpty(sessionId) && !sessionId.equals(storedSession)) {
            builder.addHeader("Cookie", sessionId);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("requestJson " + url + " : " + e);
                // Network errors and unreadable bodies both report the error flag, with no body
                // and no session.
                deliver(handler, what, new OkHttpBean(true, null, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try {
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                // The session starts as the one passed in, or else the stored one, and any
                // Set-Cookie holding JSESSIONID replaces it; with several, the last one wins. The
                // kept text runs from JSESSIONID= to the end of the header, so attributes such as
                // Path stay attached.
                String session = TextUtils.isEmpty(sessionId) ? storedSession : sessionId;
                for (String value : response.headers("Set-Cookie")) {
                    if (value.contains("JSESSIONID")) {
                        session = value.substring(value.indexOf("JSESSIONID="));
                    }
                }
                // A non-2xx status sets the error flag but still delivers the body and the
                // session.
                OkHttpBean bean = new OkHttpBean(!response.isSuccessful(), body, session);
                deliver(handler, what, bean);
            }
        });
        return true;
    }

    // 不关心结果的调用方传入的handler为null
    private static void deliver(Handler handler, int what, OkHttpBean bean) {
        if (handler != null) {
            // obtainMessage puts the bean in the message's obj field.
            handler.sendMessage(handler.obtainMessage(what, bean));
        }
    }

    /**
     * 解析返回的信封；无法解析时success为false
     */
    public static OkHttpBean.ContextBean contextToBean(String context) {
        OkHttpBean.ContextBean bean = new OkHttpBean.ContextBean();
        if (TextUtils.isEmpty(context)) {
            return bean;
        }
        try {
            JSONObject json = new JSONObject(context);
            bean.success = json.optBoolean("success");
            // A JSON null message becomes an empty string rather than the text null that optString
            // would return.
            bean.message = json.isNull("message") ? "" : json.optString("message");
            bean.data = json.optString("data");
            // Missing keys fall back to false, empty text and 0 instead of throwing.
            bean.code = json.optInt("code");
        } catch (JSONException e) {
            LogUtil.e("contextToBean: " + e.getMessage());
        }
        return bean;
    }
}
