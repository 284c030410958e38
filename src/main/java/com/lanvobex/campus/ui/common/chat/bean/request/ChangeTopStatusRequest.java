/*
 * Request for toggling whether a group chat is pinned to the top. It carries one group chat id and
 * returns the pin endpoint from url().
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 群聊置顶请求
 */
public class ChangeTopStatusRequest extends PostRequest {

    /**
     * The id is a String that setId stores unparsed, and it is null until setId is called.
     */
    private String groupchatid;

    public ChangeTopStatusRequest setId(String groupchatid) {
        this.groupchatid = groupchatid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupuser/placedtop";
    }

}
