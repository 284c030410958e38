/*
 * Holds an int id for a PostRequest whose url() returns the orangeGet getOrange endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 转送接口中的 标记消息已读
 */
public class GetOrangeRequest extends PostRequest {

    private int id;

    public GetOrangeRequest(int id) {
        // Stores the id without any check.
        this.id = id;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/orangeGet/getOrange";
    }
}
