/*
 * Wraps an old password string in a PostRequest whose url() names the user checkOldPassword
 * endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class CheckOldPasswordRequest extends PostRequest {

    /**
     * 旧密码
     */
    private String oldPassword;

    public CheckOldPasswordRequest(String oldPassword){
        this.oldPassword = oldPassword;
    }

    @Override
    public String url() {
        // Fixed address; every instance targets the same endpoint.
        return "http://www.campus-api.example/Campus/user/checkOldPassword";
    }

}
