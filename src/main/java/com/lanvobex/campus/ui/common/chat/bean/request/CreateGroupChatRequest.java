/*
 * Request for creating a group chat from a list of user ids. The public list can be assigned
 * directly or through setUserIds, which keeps the caller's list by reference and returns this.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.List;

/**
 * 创建群聊
 */
public class CreateGroupChatRequest extends PostRequest {

    public List<Long> userids;


    public CreateGroupChatRequest setUserIds(List<Long> userids) {
        this.userids = userids;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/createdGroupchat";
    }
}
