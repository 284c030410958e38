/*
 * Request for pinning a friend's chat to the top. It carries one String friend id set through
 * setMemberId.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 好友置顶
 */
public class TopChatRequest extends PostRequest {

    /**
     * The id stays null if setMemberId is never called.
     */
    private String friendid;

    public TopChatRequest setMemberId(String memberId) {
        this.friendid = memberId;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friend/placedtop";
    }

}
