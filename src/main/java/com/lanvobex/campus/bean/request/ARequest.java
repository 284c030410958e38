/*
 * Base contract for a network call: a subclass supplies the endpoint URL and the OkHttp request
 * body.
 */
package com.lanvobex.campus.bean.request;

import okhttp3.RequestBody;

/**
 * 请求网络的参数
 */

public abstract class ARequest {

     public abstract String url();


    public abstract RequestBody getBody();

}
