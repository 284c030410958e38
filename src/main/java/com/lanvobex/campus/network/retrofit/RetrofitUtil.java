/*
 * Builds the OkHttp client and Retrofit instance that RxRetrofitCaller.create uses for services.
 * Requests pass through up to three interceptors in the order they are added: an optional host
 * rewrite driven by the campus.server system property, a header interceptor that adds fixed
 * headers and the stored session cookie and then inspects the response, and a body-level logger.
 * The header interceptor shares session state with the rest of the app through PreferenceUtil
 * under the key "sessionid": it reads the value before each request and overwrites it whenever a
 * response sets JSESSIONID. okHttpClient and retrofit build new objects on every call instead of
 * caching them.
 */
package com.lanvobex.campus.network.retrofit;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.lanvobex.campus.base.SysApplication;
import com.lanvobex.campus.bean.event.LoginEvent;
import com.lanvobex.campus.utils.LogUtil;
import com.lanvobex.campus.utils.PreferenceUtil;
import com.lanvobex.campus.utils.RxBus;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class RetrofitUtil {


    private static RetrofitUtil mInstance;

    private RetrofitUtil() {
    }

    /**
     * The second null check inside the lock keeps two threads that both passed the first check
     * from each creating an instance.
     */
    public static RetrofitUtil getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitUtil.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitUtil();
                }
            }
        }
        return mInstance;
    }

    public static OkHttpClient okHttpClient() {

        //设置统一的请求头部参数
        Interceptor addHeaderInterceptor = new Interceptor() {
            private final Charset UTF8 = Charset.forName("UTF-8");
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse;

                // The session value is read fresh for each request, so a cookie saved from one
                // response is sent on the next. A missing or empty value adds no Cookie header.
                String sesissionid = PreferenceUtil.getString(SysApplication.getInstance().getApplicationContext(), "sessionid");
                Request.Builder builder = chain.request()
                        .newBuilder()
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("X-Requested-With", "AppHttpRequest")
                        .addHeader("User-Agent", "UNLife_Android");
                //带上保存的会话cookie
                if (!TextUtils.isEmpty(sesissionid)) {
                    builder.addHeader("Cookie", sesissionid);
                }

                //本次请求时间
                long currentTime = System.nanoTime();
                //添加完header后调用proceed(request)
                originalResponse = chain.proceed(builder.build());
                long mSecond = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - currentTime);
                // Kick-out detection and cookie saving run only for status codes 200 to 299; other
                // responses are just logged.
                if (originalResponse.isSuccessful()) {

                    Headers headers = originalResponse.headers();

                    String kickedOut = headers.get("kickedOut");
                    // Only the exact value "1" posts LoginEvent(true) on RxBus, and the response
                    // is still returned as normal.
                    if (!TextUtils.isEmpty(kickedOut) && kickedOut.equals("1")) {
                        //被踢掉
                        RxBus.getInstance().post(new LoginEvent(true));
                    }
                    //保存会话cookie
                    List<String> list = headers.values("Set-Cookie");
                    // The stored text runs from "JSESSIONID=" to the end of the header, attributes
                    // included. For example, "JSESSIONID=abc; Path=/" is saved whole and later
                    // sent back verbatim as the Cookie header. If several headers match, the last
                    // one saved wins.
                    for (int i = 0; i < list.size(); i++) {
                        String value = list.get(i);
                        if (value.contains("JSESSIONID")) {
                            PreferenceUtil.putString(SysApplication.getInstance().getApplicationContext(),"sessionid",value.substring(value.indexOf("JSESSIONID=")));
                        }
                    }
                } else {
                    LogUtil.e("-----------"+originalResponse);

                }

                // This is the request as it entered the interceptor, so the logged headers leave
                // out the ones added above.
                Request request = chain.request();
                String method = request.method();
                //请求数据Body
                String bodyJsonString = null;
                RequestBody requestBody = request.body();
                if (requestBody != null) {
                    Buffer bodyBuffer = new Buffer();
                    // The body is serialized a second time, into a local buffer, only so it can be
                    // logged; with no body the log shows null.
                    requestBody.writeTo(bodyBuffer);
                    Charset charset = UTF8;
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(UTF8);
                    }
                    bodyJsonString = bodyBuffer.readString(charset);
                }
                LogUtil.e("=================发送请求==============" +
                        "\nMethod：" + method + "\nUrl：" + request.url() +
                        "\nHeaders：" + request.headers() +
                        "\nBody：" + bodyJsonString);

                //返回的结果
                String result = null;
                ResponseBody responseBody = originalResponse.body();
                //打印返回结果

                if (HttpHeaders.hasBody(originalResponse)) {
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE pulls the whole response body into the source's
                    // buffer. Reading a clone leaves that buffer full, so the Retrofit converter
                    // can still read the body after this interceptor returns.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        // If resolving the charset throws UnsupportedCharsetException, only the
                        // stack trace is printed and UTF-8 is kept.
                        try {
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            e.printStackTrace();
                        }
                    }
                    result = buffer.clone().readString(charset);
                }


                LogUtil.e("=================收到响应==============" +
                        originalResponse.code() + "  " + originalResponse.message() + "  " + mSecond + "ms" +
                        "\n请求Url：" + originalResponse.request().url() +
                        "\n请求body：" + bodyJsonString);
                Logger.json(result);

                LogUtil.e(result);
                return originalResponse;
            }

        };


        // At BODY level this logs request and response lines, headers and bodies through
        // LogUtil.i, so each exchange is logged here as well as by the header interceptor.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            LogUtil.i(message);

        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        //campus.server (e.g. http://127.0.0.1:8089) points every request at that server
        String server = System.getProperty("campus.server");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The rewrite is used only when the property is non-empty, and HttpUrl.get throws on a
        // malformed value while the client is being built. Only the scheme, host and port are
        // replaced, so each request keeps its own path and query. Because it is added first, the
        // later interceptors see the rewritten URL.
        if (!TextUtils.isEmpty(server)) {
            HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder()
                    .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build()));
        }
        // When the header interceptor calls proceed, the request passes through the logger next,
        // so the logger sees the headers that were added.
        return builder
                .addInterceptor(addHeaderInterceptor)
                .addInterceptor(loggingInterceptor)
                .readTimeout(30L, TimeUnit.SECONDS)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Each call builds a fresh OkHttp client and Retrofit instance. FastJson converts the bodies,
     * and RxJava2CallAdapterFactory lets ApiServer methods return an Observable.
     */
    public Retrofit retrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient())
                .baseUrl("http://www.campus.example/")
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }


}
