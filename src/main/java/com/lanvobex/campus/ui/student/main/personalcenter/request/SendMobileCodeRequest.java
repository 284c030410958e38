/*
 * Holds a school id and a username for a PostRequest sent to the user sendMobileCode endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 发送验证码
 */
public class SendMobileCodeRequest extends PostRequest {

    /**
     * 学校ID
     */
    private String schoolId;
    private String username;

    public SendMobileCodeRequest(String schoolId,String username){
        // Both are Strings stored without checks, and schoolId comes first.
        this.schoolId = schoolId;
        this.username = username;
    }


    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/sendMobileCode";
    }

}
