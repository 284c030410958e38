/*
 * Request for a user's detailed profile by friend id. url() returns the profile endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取用户详细信息
 */

public class GetMemberInfoRequest extends PostRequest {
    /**
     * friendid is a boxed Long, so it stays null rather than 0 until setMemberId is called, and
     * the setter accepts null.
     */
    public Long friendid;

    public GetMemberInfoRequest setMemberId(Long friendid) {
        this.friendid = friendid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friend/getInfoByfriendid";
    }

}
