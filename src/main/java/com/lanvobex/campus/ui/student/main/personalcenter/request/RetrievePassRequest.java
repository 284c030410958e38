/*
 * Collects a user id, an auth code and two password strings in a PostRequest for the user
 * retrievePass endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 找回密码
 */
public class RetrievePassRequest extends PostRequest {

    /**
     * 用户ID
     */
    private String userId;
    private String authCode;
    private String password;
    private String password2;

    /**
     * password and password2 are not compared here, so any check that they match has to happen
     * elsewhere.
     */
    public RetrievePassRequest(String userId,String authCode,String password,String password2){
        this.userId = userId;
        this.authCode = authCode;
        this.password = password;
        this.password2 = password2;
    }


    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/retrievePass";
    }

}
