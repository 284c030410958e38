/*
 * Collects the dynamic ID, user ID and forwarding text for a repost through chained setters and
 * returns the fixed transmit endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 转发 内容
 */

public class AddDynamicForwardRequest extends PostRequest {


    //动态Id
    public String dynamicId;
    //用户id
    public String userId;
    //内容
    public String content;

    /**
     * Each setter returns this, so values chain, e.g. new
     * AddDynamicForwardRequest().setUserId(u).setDynamicId(d).setContent(c).
     */
    public AddDynamicForwardRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AddDynamicForwardRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    public AddDynamicForwardRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamic/transmit";
    }
}
