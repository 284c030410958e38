/*
 * Request for transferring ownership of a group chat. It carries the group chat id and the
 * receiving user id, set through public fields or chained setters.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 群转让
 */
public class GroupTransferRequest extends PostRequest {

    public long groupchatid;
    /**
     * Both ids are primitive longs and default to 0 when unset.
     */
    public long userid;

    public GroupTransferRequest setGroupchatid(long groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    public GroupTransferRequest setUserid(long userid) {
        this.userid = userid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/transfer";
    }

}
