/*
 * Request for searching users by a note string. The note is public and can be set directly or
 * through a chained setter.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 查找联系人
 */
public class SearchFriendsRequest extends PostRequest {
    /**
     * note stays null unless it is set, and no trimming or emptiness check is done.
     */
    public String note;

    public SearchFriendsRequest setNote(String note) {
        this.note = note;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friend/getUser";
    }

}
