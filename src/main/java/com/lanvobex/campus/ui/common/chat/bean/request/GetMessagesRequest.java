/*
 * Request for one page of chat messages. It is keyed by the accept id and a chat type and paged by
 * size and number. Every setter returns this so the four calls chain.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 加载聊天消息请求
 */
public class GetMessagesRequest extends PostRequest {

    private long acceptid;
    /**
     * chattype is a plain int with no range check here.
     */
    private int chattype;
    /**
     * The page size and page number default to 0 when their setters are skipped.
     */
    private int pagesize;
    private int pagenumber;

    public GetMessagesRequest setAcceptid(long acceptid) {
        this.acceptid = acceptid;
        return this;
    }

    public GetMessagesRequest setChattype(int chattype) {
        this.chattype = chattype;
        return this;
    }

    public GetMessagesRequest setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public GetMessagesRequest setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/chatmessages/getChatmessages";
    }
}
