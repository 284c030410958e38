/*
 * Request for shielding chat with a friend. It carries one friend id, held as a String, and
 * returns the shield endpoint from url().
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 好友屏蔽聊天
 */
public class ShieldChatRequest extends PostRequest {

    /**
     * setMemberId stores its argument in friendid without parsing.
     */
    private String friendid;

    public ShieldChatRequest setMemberId(String memberId) {
        this.friendid = memberId;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friend/shield";
    }

}
