/*
 * Adds no parameters of its own; it only names the group-list endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取群组列表
 */

public class GetGroupListRequest extends PostRequest {


    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/group/getGroup";
    }
}
