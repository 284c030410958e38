/*
 * Carries four profile values for a POST call and points it at the user-info update endpoint
 * through url(). The fields are set once in the constructor and have no getters here.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UpdateUserInfoTeacherRequest extends PostRequest {

    private String headImgUrl;
    private String signature;
    private String sex;
    private String teacherTitle;

    public UpdateUserInfoTeacherRequest(String headImgUrl, String signature, String sex, String teacherTitle) {
        this.headImgUrl = headImgUrl;
        this.signature = signature;
        this.sex = sex;
        this.teacherTitle = teacherTitle;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/updateUserInfo";
    }

}
