package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 修改登录密码: the old password and the new one typed twice.
 */
public class ModifyPassRequest extends PostRequest {

    private String oldPassword;
    private String whetherPassword;
    private String password;

    public ModifyPassRequest(String oldPassword, String whetherPassword, String password) {
        this.oldPassword = oldPassword;
        this.whetherPassword = whetherPassword;
        this.password = password;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/modifyPass";
    }
}
