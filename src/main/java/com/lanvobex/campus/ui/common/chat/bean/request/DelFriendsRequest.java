/*
 * Request for deleting a friend. It carries one friend id set through a chained setter, and url()
 * returns the delete endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 删除好友
 */

public class DelFriendsRequest extends PostRequest {
    /**
     * friendid is a primitive long, so it defaults to 0 when unset.
     */
    public long friendid;

    public DelFriendsRequest setFriendid(long friendid) {
        this.friendid = friendid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friend/deleteFriend";
    }

}
