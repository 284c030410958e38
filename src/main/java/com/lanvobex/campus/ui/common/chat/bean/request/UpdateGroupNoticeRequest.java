/*
 * Request for changing a group chat's announcement. It holds the group chat id and the
 * announcement text.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 修改群公告请求
 */
public class UpdateGroupNoticeRequest extends PostRequest {

    private long id;
    private String announcement;

    /**
     * @param id 群聊ID
     * @return
     */
    public UpdateGroupNoticeRequest setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * This setter is named setName, but it writes the announcement field. It returns this for
     * chaining.
     */
    public UpdateGroupNoticeRequest setName(String announcement) {
        this.announcement = announcement;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/announcement";
    }


}
