/*
 * Request for renaming a group chat. It holds the group chat id and the new name, set through
 * chained setters.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 修改群名称请求
 */
public class UpdateGroupNameRequest extends PostRequest {

    private long id;
    /**
     * name is stored as given, so empty and null values are not rejected here.
     */
    private String name;

    /**
     * @param id 群聊ID
     * @return
     */
    public UpdateGroupNameRequest setId(long id) {
        this.id = id;
        return this;
    }

    public UpdateGroupNameRequest setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/updateGroupchatName";
    }


}
