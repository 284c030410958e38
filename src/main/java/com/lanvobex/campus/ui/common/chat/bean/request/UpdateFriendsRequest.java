/*
 * Request for changing a friend's note and group. The friend id, note and group id are each set
 * through a setter that returns this, and url() returns the update endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

//修改好友备注与组别
public class UpdateFriendsRequest extends PostRequest {
    /**
     * The ids are primitive longs that default to 0, and the note defaults to null. Any setter
     * that is not called leaves its default in place.
     */
    private long friendid;

    private String note;

    private long groupid;

    public UpdateFriendsRequest setFriendid(long friendid) {
        this.friendid = friendid;
        return this;
    }

    public UpdateFriendsRequest setNote(String note) {
        this.note = note;
        return this;
    }

    public UpdateFriendsRequest setGroupid(long groupid) {
        this.groupid = groupid;
        return this;
    }

    @Override
    public String url() {
        return  "http://www.school-app.example/Campus/friend/updateFriend";
    }
}
