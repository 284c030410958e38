/*
 * Request for the friends in a group. The group id and friend id are set through chained setters,
 * and url() returns the lookup endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取会员列表
 */
public class MemberListRequest extends PostRequest  {

    public Long groupid;
    /**
     * Both ids are boxed Longs, so either one stays null rather than 0 when its setter is not
     * called, and the setters accept null.
     */
    public Long friendid;

    public MemberListRequest setFriendid(Long friendid) {
        this.friendid = friendid;
        return this;
    }
    public  MemberListRequest setGroupId(Long groupid){
        this.groupid = groupid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friend/getFriendByGroup";
    }

}
