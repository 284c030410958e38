/*
 * Throwable that carries the server's status code alongside its message;
 * RxRetrofitObserver.onError reads both.
 */
package com.lanvobex.campus.network.retrofit;

public class RxRetrofitThrowable extends Throwable {
    private int code;

    public int getCode(){
        return code;
    }

    public RxRetrofitThrowable(String message, int code){
        super(message);
        this.code = code;
    }
}
