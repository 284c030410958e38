/*
 * Holds an int id for a PostRequest directed at the pushmessages getMessageInfo endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 标记消息已读
 */
public class GetMessageInfo extends PostRequest {

    private int id;

    public GetMessageInfo(int id) {
        // No range check is made; any int, including 0 or a negative value, is stored as given.
        this.id = id;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/pushmessages/getMessageInfo";
    }

}
