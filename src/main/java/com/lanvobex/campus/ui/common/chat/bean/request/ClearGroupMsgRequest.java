/*
 * Request for clearing a group chat's message history. It carries one group chat id and returns
 * the clear endpoint from url().
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 删除群聊（清空聊天记录）请求
 */
public class ClearGroupMsgRequest extends PostRequest {

    /**
     * The id is a String that setId stores as given, and it stays null if setId is never called.
     */
    private String groupchatid;

    public ClearGroupMsgRequest setId(String groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/clearChatlog";
    }
}
