/*
 * Request for the dynamicOperation like endpoint with chained setters for the post id and a type.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicLikeRequest extends PostRequest {
    /**
     * type is a boxed Integer, so unlike an int field it stays null when setType is never called.
     */
    private Integer type;
    private String dynamicId;

    public DynamicLikeRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    public DynamicLikeRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicOperation/like";
    }
}
