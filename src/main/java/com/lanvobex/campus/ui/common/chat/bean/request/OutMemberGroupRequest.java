/*
 * Request for leaving a group chat. It carries one group chat id, set through a chained setter.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class OutMemberGroupRequest extends PostRequest {

    /**
     * The id is a primitive long and defaults to 0 when unset.
     */
    private long groupchatid;

    public OutMemberGroupRequest setGroupchatid(long groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/outGroupuser";
    }

}
