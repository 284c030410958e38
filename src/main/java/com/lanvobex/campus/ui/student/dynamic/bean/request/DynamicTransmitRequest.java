/*
 * Request for the dynamic transmit endpoint carrying a post id and accompanying text, both set by
 * chained setters that return this and left null when not called.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicTransmitRequest  extends PostRequest {
    private String dynamicId;
    private String content;

    public DynamicTransmitRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    public DynamicTransmitRequest setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/transmit";
    }
}
