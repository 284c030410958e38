/*
 * OkHttp interceptor that adds a JSON Content-Type header, an X-Requested-With header and the
 * stored session cookie to each request. It logs the outgoing request, times the call, saves any
 * JSESSIONID the server sets and logs the response body. It reads and writes the same
 * PreferenceUtil "sessionid" entry, so a cookie saved from one response goes out with the next
 * request, and the response itself is returned unchanged.
 */
package com.lanvobex.campus.network.retrofit;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 添加了保存cookie的拦截器
 */
public class RxRetrofitInterceptor implements Interceptor {
    private final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        // request keeps the incoming version while the copy with added headers lives only in
        // builder, so the logged headers are the incoming ones.
        Request request = chain.request();

        Request.Builder builder = chain.request()
                .newBuilder()
                .addHeader("Content-Type","application/json; charset=utf-8")
                .addHeader("X-Requested-With", "AppHttpRequest");
        RequestBody requestBody = request.body();
        String sesissionid = PreferenceUtil.getString(SysApplication.getInstance().getApplicationContext(), "sessionid");
        // A missing or empty session value means no Cookie header is added.
        if (!TextUtils.isEmpty(sesissionid)) {
            builder.addHeader("Cookie", sesissionid);
        }

        //请求数据Body
        String bodyJsonString = null;
        if (requestBody != null) {
            Buffer bodyBuffer = new Buffer();
            // The body is serialized once more into a local buffer only for the log line; with no
            // body the log shows null.
            requestBody.writeTo(bodyBuffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }
            bodyJsonString = bodyBuffer.readString(charset);
        }

        String method = request.method();
        LogUtil.e("=================发送请求==============" +
                "\nMethod：" + method + "\nUrl：" + request.url() +
                "\nHeaders：" + request.headers() +
                "\nBody：" + bodyJsonString);

        Response response;
        //请求时间
        long currentTime = 0;
        long endTime = 0;

        //返回的结果
        String result = null;

        //请求
        {
            currentTime = System.nanoTime();
            response = chain.proceed(builder.build());
            endTime = System.nanoTime();
            // The elapsed time covers the rest of the chain, including the network round trip,
            // truncated to whole milliseconds; for example, 1,500,000 ns gives 1 ms.
            long mSecond = TimeUnit.NANOSECONDS.toMillis(endTime - currentTime);

            //保存cookie
            List<String> list = response.headers().values("Set-Cookie");
            // Cookies are saved whatever the status code. The stored text starts at "JSESSIONID="
            // and keeps any attributes after it, and if several headers match, the last one saved
            // wins.
            for (int i = 0; i < list.size(); i++) {
                String value = list.get(i);
                if (value.contains("JSESSIONID")) {
                    PreferenceUtil.putString(SysApplication.getInstance().getApplicationContext(),"sessionid",value.substring(value.indexOf("JSESSIONID=")));
                }
            }

            ResponseBody responseBody = response.body();
            //打印返回结果

            if (HttpHeaders.hasBody(response)) {
                BufferedSource source = responseBody.source();
                // This buffers the whole body and reads from a clone, so the body is still fully
                // readable by whoever receives the returned response.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    // If resolving the charset throws UnsupportedCharsetException, only the stack
                    // trace is printed and UTF-8 is used.
                    try {
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        e.printStackTrace();
                    }
                }
                result = buffer.clone().readString(charset);
            }


            LogUtil.e("=================收到响应==============" +
                    response.code() + "  " + response.message() + "  " + mSecond + "ms" +
                    "\n请求Url：" + response.request().url() +
                    "\n请求body：" + bodyJsonString);
            // result is still null here when HttpHeaders.hasBody is false, as for a HEAD request
            // or a 204 response.
            Logger.json(result);
        }
        return response;
    }
}
