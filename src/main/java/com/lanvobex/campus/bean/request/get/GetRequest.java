/*
 * Base for GET requests, where each subclass supplies only its address.
 */
package com.lanvobex.campus.bean.request.get;

/**
 * GET请求：子类给出地址
 */
public abstract class GetRequest {

    public abstract String url();
}
