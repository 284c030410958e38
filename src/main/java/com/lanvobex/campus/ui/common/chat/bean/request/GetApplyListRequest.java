/*
 * Request with no parameters. It adds no fields and only overrides url() with the endpoint for the
 * friend-application list.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取请求申请好友列表请求
 */
public class GetApplyListRequest extends PostRequest {

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friendrequest/getFriendrequest";
    }
}
