/*
 * Carries a long userId in a PostRequest whose url() points to orangeLog getUserInfo.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取用户橙圈相关信息
 */
public class GetUserInfoRequest extends PostRequest {

    /**
     * 用户Id
     */
    private long userId;

    public GetUserInfoRequest(long userId){
        this.userId = userId;
    }

    @Override
    public String url() {
        // Differs from PerGetUserInfoRequest, which takes no user id and targets user getUserInfo.
        return "http://www.campus-api.example/Campus/orangeLog/getUserInfo";
    }

}
