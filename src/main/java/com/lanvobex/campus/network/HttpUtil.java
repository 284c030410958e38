/*
 * Static helpers for starting requests and checking connectivity. startRetrofitCall packs an
 * ApiServer Observable and a callback into an RxRetrofitCaller.Builder and subscribes at once, so
 * the request is already under way when the method returns. isAvailable, isWifi and isMobileData
 * all read only the active network through getNetworkInfo, and answer false when there is none or
 * the context is null.
 */
package com.lanvobex.campus.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvobex.campus.network.retrofit.RxRetrofitCallback;
import com.lanvobex.campus.network.retrofit.RxRetrofitCaller;
import com.lanvobex.campus.network.retrofit.RxRetrofitResponse;

import io.reactivex.Observable;

public class HttpUtil {
    /**
     * 开启网络请求，默认显示加载框
     *
     * @param context
     * @param observable         ApiServer中定义的请求
     * @param rxRetrofitCallback 请求回调
     * @param <T>
     */
    public static <T> void startRetrofitCall(Activity context, Observable<RxRetrofitResponse<T>> observable, RxRetrofitCallback<T> rxRetrofitCallback) {
        startRetrofitCall(context, true, observable, rxRetrofitCallback);
    }

    /**
     * 开启网络请求
     *
     * @param context
     * @param enableLoading      是否开启加载框
     * @param observable         ApiServer中定义的请求
     * @param rxRetrofitCallback 请求回调
     * @param <T>
     */
    public static <T> void startRetrofitCall(Activity context, boolean enableLoading, Observable<RxRetrofitResponse<T>> observable, RxRetrofitCallback<T> rxRetrofitCallback) {
        // The setters must run before subscription(), because subscription passes the collected
        // params, including the observer built from the callback, straight to RxRetrofitCaller,
        // which calls into that observer at once.
        RxRetrofitCaller.Builder builder = new RxRetrofitCaller.Builder(context);
        builder.setLoadingEnabled(enableLoading);
        builder.setObservable(observable);
        builder.setRxRetrofitCallback(rxRetrofitCallback);
        builder.subscription();
    }

    /**
     * 检查网络可用性
     *
     * @param context 上下文
     * @return 当前网络是否可用
     */
    public static boolean isAvailable(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 判断当前网络是否是wifi
     *
     * @param context 上下文
     * @return 当前网络是否是wifi
     */
    public static boolean isWifi(Context context) {
        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 判断当前网络是否是移动数据网络
     *
     * @param context 上下文
     * @return 网络是否是移动数据网络
     */
    public static boolean isMobileData(Context context) {

        NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getNetworkInfo(Context context) {

        if (context != null) {
            ConnectivityManager connectivity =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivity.getActiveNetworkInfo();
        } else {
            return null;
        }
    }

    /**
     * Ignores which network is active: any network in the CONNECTED state, such as Wi-Fi connected
     * while mobile data is idle, gives true. A null manager, a null array or an empty array gives
     * false.
     */
    public static boolean isNetworkAvailable(Context app) {
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; ++i) {
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

            return false;
        }
    }
}
