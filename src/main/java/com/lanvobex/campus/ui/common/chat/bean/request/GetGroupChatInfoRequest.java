/*
 * Request for fetching a group chat's details by its id. url() returns the info endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取群聊详情请求
 */
public class GetGroupChatInfoRequest extends PostRequest {

    public long groupchatid;

    /**
     * The setter is spelled setGrpoupId, and callers must use that exact name. It returns this for
     * chaining.
     */
    public GetGroupChatInfoRequest setGrpoupId(long groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/getGroupchatInfo";
    }
}
