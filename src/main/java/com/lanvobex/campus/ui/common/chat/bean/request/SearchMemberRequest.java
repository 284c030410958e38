/*
 * Request for searching the current friends by name. One private note is set through a chained
 * setter, and url() returns the friend-search endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 根据名字查找好友
 */
public class SearchMemberRequest extends PostRequest {
    /**
     * note is null if setNote is never called.
     */
    private String note;

    public SearchMemberRequest setNote(String note) {
        this.note = note;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friend/getFriend";
    }

}
