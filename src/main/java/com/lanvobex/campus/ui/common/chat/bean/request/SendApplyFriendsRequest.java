/*
 * Request for sending a friend application. It carries a note, a group id, the receiver id and a
 * message, each settable directly or through a chained setter.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SendApplyFriendsRequest extends PostRequest {
    public String note;

    /**
     * groupid and acceptid are boxed Longs, so they stay null rather than 0 until they are set,
     * and the setters accept null.
     */
    public Long groupid;

    public Long acceptid;

    /**
     * messages is a separate string from note, and both stay null unless they are set.
     */
    public String messages;
    public SendApplyFriendsRequest setNote(String note) {
        this.note = note;
        return this;
    }

    public SendApplyFriendsRequest setGroupid(Long groupid) {
        this.groupid = groupid;
        return this;
    }

    public SendApplyFriendsRequest setAcceptid(Long acceptid) {
        this.acceptid = acceptid;
        return this;
    }

    public SendApplyFriendsRequest setMessages(String messages) {
        this.messages = messages;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friendrequest/applyFriendrequest";
    }

}
