/*
 * Requests one dynamic item by ID; the token goes to TokenPostRequest through the only
 * constructor, and setId chains afterwards.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.TokenPostRequest;

/**
 * 获取到动态的数据
 */
public class DynamicDetailRequest extends TokenPostRequest {

    /**
     * id	是	  动态ID
     */
    public String id;

    public DynamicDetailRequest setId(String id) {
        this.id = id;
        return this;
    }

    public DynamicDetailRequest(String token) {
        super(token);
    }

    @Override
    public String url() {
        // Unlike the list requests, this endpoint uses HTTPS.
        return "https://www.campus-api.example/Campus/user/dynamic/getOneDynamic";
    }
}
