/*
 * Request with no parameters. It only overrides url() with the endpoint for the group chat list.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取群聊列表请求
 */

public class GetGroupChatListRequest extends PostRequest {

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/getGroupchat";
    }

}
