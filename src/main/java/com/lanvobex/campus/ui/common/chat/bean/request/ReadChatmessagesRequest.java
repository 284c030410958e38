/*
 * Request for marking chat messages as read. The accept id is supplied only through the
 * constructor, and there is no setter to change it later.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

//修改阅读消息的状态

public class ReadChatmessagesRequest extends PostRequest {
    /**
     * The id is held as a String and stored as given, null included.
     */
    private String acceptid;

    public ReadChatmessagesRequest(String at) {
        acceptid = at;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/chatmessages/readChatmessages";
    }

}
