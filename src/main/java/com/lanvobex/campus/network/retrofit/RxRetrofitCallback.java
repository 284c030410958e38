package com.lanvobex.campus.network.retrofit;

/**
 * 网络请求回调
 *
 * @param <T>
 */
public interface RxRetrofitCallback<T> {

    /**
     * 请求成功后返回的数据
     *
     * @param t      返回的数据，类型由请求传入的泛型决定
     * @param cookie 请求时传入的信息
     */
    void onSuccess(T t, Object cookie);

    void onFailure(int code, String message);
}
