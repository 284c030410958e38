/*
 * Request for adding users to a group chat. The group chat id and the list of user ids are set
 * through setters that each return this, so calls chain. url() overrides the base method with the
 * endpoint for adding group members.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.List;

/**
 * 添加群成员
 */
public class AddGroupMemberRequest extends PostRequest {

    private long groupchatid;
    /**
     * The list is stored by reference, not copied, so changes the caller makes after setUserids
     * show up in this request.
     */
    private List<Long> userids;

    public AddGroupMemberRequest setGroupchatid(long groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    public AddGroupMemberRequest setUserids(List<Long> userids) {
        this.userids = userids;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/addGroupuser";
    }

}
