/*
 * Reply envelope holding a success flag, payload, message and status code.
 */
package com.lanvobex.campus.network.retrofit;

/**
 * 与服务器约定的返回参数
 * */
public class RxRetrofitResponse<T> {
    public boolean success;
    public T data;
    public String message;
    public int code;
}
