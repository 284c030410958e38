/*
 * Defines a PostRequest with no fields, using the default constructor, aimed at the user
 * getUserInfo endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取用户信息
 */
public class PerGetUserInfoRequest extends PostRequest {

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/getUserInfo";
    }

}
