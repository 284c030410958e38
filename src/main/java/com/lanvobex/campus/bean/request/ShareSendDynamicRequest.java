/*
 * Builds a share post: chained setters fill private fields, toString serializes the whole object
 * to JSON with Gson, and getBody wraps that JSON as the request body. It does not extend ARequest
 * but offers the same url() and getBody() methods.
 */
package com.lanvobex.campus.bean.request;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 分享发动态
 */
public class ShareSendDynamicRequest {

    /**
     * userId   是    用户ID
     content     备注内容
     shareimg    分享图片base64转码采用逗号隔开
     type        是    动态归属类型(1为帖子,2分享)
     clockUrl    是    访问地址
     urltitle    是    分享标题
     urltext     是    分享介绍
     */

    //用户ID
    private String userId;
    //备注内容
    private String content;
    //分享图片base64转码采用逗号隔开
    private String shareimg;
    //动态归属类型(1为帖子,2分享)
    private int type;
    //访问地址
    private String clockUrl;
    //分享标题
    private String urltitle;
    //分享介绍
    private String urltext;


    public ShareSendDynamicRequest setShareimg(String shareimg) {
        this.shareimg = shareimg;
        return this;
    }

    public ShareSendDynamicRequest setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * type is an int, so an unset value serializes as 0 rather than being dropped.
     */
    public ShareSendDynamicRequest setType(int type) {
        this.type = type;
        return this;
    }

    public ShareSendDynamicRequest setClockUrl(String clockUrl) {
        this.clockUrl = clockUrl;
        return this;
    }

    public ShareSendDynamicRequest setUrltitle(String urltitle) {
        this.urltitle = urltitle;
        return this;
    }

    public ShareSendDynamicRequest setUrltext(String urltext) {
        this.urltext = urltext;
        return this;
    }

    public ShareSendDynamicRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * A new Gson with default settings omits fields that are null, so unset strings are absent
     * from the JSON.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Content comes from toString, so any change there changes what is sent.
     */
    public RequestBody getBody() {
        return RequestBody.create(MediaType.parse("multipart/form-data"), toString());
    }


    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamic/send";
    }
}
