/*
 * Request for deleting a group chat. It carries one id, and url() returns the removal endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 删除群聊请求
 */
public class DelGroupRequest extends PostRequest {

    public long id;

    /**
     * setGroupId writes the field named id, which stays 0 if this setter is not called.
     */
    public DelGroupRequest setGroupId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/removedGroupchat";
    }
}
