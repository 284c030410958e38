/*
 * Request for toggling the shield status of a group chat. It carries a single group chat id and
 * returns the shield endpoint from url().
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 群聊屏蔽聊天请求
 */
public class ChangeShieldStatusRequest extends PostRequest {

    /**
     * The group chat id is held as a String here, while the member requests use long ids. setId
     * stores it without parsing.
     */
    private String groupchatid;

    public ChangeShieldStatusRequest setId(String groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/shield";
    }

}
