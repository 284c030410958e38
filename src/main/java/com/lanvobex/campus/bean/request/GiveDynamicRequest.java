/*
 * Carries the dynamic ID and user ID for a like, both set through chained setters, and returns the
 * fixed like endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 动态点赞
 */

public class GiveDynamicRequest extends PostRequest {

    /**
     * id (是)动态id
     * userId (是) 用户id
     */

    public String id;
    public String userId;

    /**
     * Returns this, e.g. setId(d).setUserId(u) in one expression.
     */
    public GiveDynamicRequest setId(String id) {
        this.id = id;
        return this;
    }

    public GiveDynamicRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamic/give";
    }
}
