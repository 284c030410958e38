/*
 * Request for joining a group chat through a scanned code. The user id and the group id are
 * supplied only through the constructor, and url() returns the join endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 二维码添加群聊
 */
public class ZxingCodeAddGroupRequest extends PostRequest {

    private Long id;//群ID
    /**
     * userid is a String while id is a boxed Long. Both are stored exactly as passed, null
     * included.
     */
    private String userid;

    public ZxingCodeAddGroupRequest(String userid, Long id) {
        this.userid = userid;
        this.id = id;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/addGroupchat";
    }

}
