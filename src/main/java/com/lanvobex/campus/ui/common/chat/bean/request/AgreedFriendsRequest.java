/*
 * Request for accepting a friend application. It holds an id, a group id and a note, each set
 * either directly through its public field or through a chained setter that returns this. url()
 * overrides the base method with the accept endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 同意添加请求好友
 */
public class AgreedFriendsRequest extends PostRequest {
    /**
     * Unset longs stay 0 and an unset note stays null. No setter validates its input.
     */
    public long id;
    public long groupid;
    public String note;

    public AgreedFriendsRequest setId(long id) {
        this.id = id;
        return this;
    }

    public AgreedFriendsRequest setGroupid(long groupid) {
        this.groupid = groupid;
        return this;
    }

    public AgreedFriendsRequest setNote(String note) {
        this.note = note;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friendrequest/agreed";
    }

}
