/*
 * Carries the ID of a dynamic item to remove; its only constructor passes a token up to
 * TokenPostRequest, so every instance is created with a token argument.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.TokenPostRequest;

public class DelDynamicRequest extends TokenPostRequest {
    /**
     * id	是		动态的ID
     */
    public String id;

    public DelDynamicRequest setDynamicID(String id) {
        this.id = id;
        return this;
    }

    public DelDynamicRequest(String token) {
        super(token);
    }

    public String url() {
        return "https://www.campus-api.example/Campus/user/dynamic/removed";
    }
}
