/*
 * Base for POST requests whose JSON body is built with Gson from the object's own fields.
 */
package com.lanvobex.campus.bean.request.post;

import com.google.gson.Gson;
import com.lanvobex.campus.bean.request.ARequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST请求：子类的字段作为JSON请求体
 */
public abstract class PostRequest extends ARequest {

    @Override
    public RequestBody getBody() {
        // 匿名类、局部类本身不能被Gson序列化，按它的具名父类写出字段
        Class<?> type = getClass();
        // Example: an anonymous subclass of DelCommentRequest is written as DelCommentRequest, so
        // commentId is still included.
        while (type.isAnonymousClass() || type.isLocalClass()) {
            type = type.getSuperclass();
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(this, type));
    }
}
