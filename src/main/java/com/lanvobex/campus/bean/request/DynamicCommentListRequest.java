/*
 * Holds the dynamic ID whose comments are listed and returns the fixed comment-list endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicCommentListRequest extends PostRequest {

    public String dynamicId;

    /**
     * Returns this for chaining; dynamicId stays null until set.
     */
    public DynamicCommentListRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamicComment/list";
    }
}
