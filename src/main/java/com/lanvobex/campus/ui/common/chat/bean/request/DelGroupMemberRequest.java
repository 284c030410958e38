/*
 * Request for removing users from a group chat. The group chat id and the list of user ids are set
 * through setters that return this, and url() returns the member-removal endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.List;

/**
 * 删除群成员
 */
public class DelGroupMemberRequest extends PostRequest {

    private long groupchatid;
    /**
     * The user id list is stored by reference, so later edits by the caller change the request. It
     * is null if setUserids is never called.
     */
    private List<Long> userids;

    public DelGroupMemberRequest setGroupchatid(long groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    public DelGroupMemberRequest setUserids(List<Long> userids) {
        this.userids = userids;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/deleteGroupuser";
    }

}
