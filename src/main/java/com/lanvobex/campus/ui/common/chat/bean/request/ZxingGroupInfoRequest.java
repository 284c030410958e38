/*
 * Defines a POST request with a fixed group-chat endpoint and one announcement field, set through
 * a setter that returns the request.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * @function:扫码获取群信息
 */
public class ZxingGroupInfoRequest extends PostRequest {
    private String announcement;
    @Override
    public String url() {
        return "http://www.api.example/Campus/groupchat/scanningCode";
    }

    /**
     * Returns this so the setter can be chained onto the constructor call.
     */
    public ZxingGroupInfoRequest setAnnouncement(String announcement) {
        this.announcement = announcement;
        return this;
    }
}
