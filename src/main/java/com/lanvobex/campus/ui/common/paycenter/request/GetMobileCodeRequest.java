/*
 * Request that asks for a verification code for a mobile number at the getMobileCode endpoint. It
 * carries the same type, mobile and userId fields as CheckCodeRequest, but no code.
 */
package com.lanvobex.campus.ui.common.paycenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取验证码
 *
 */

public class GetMobileCodeRequest extends PostRequest {
    /**
     * Stays 0 if its setter is not called.
     */
    public int type;
    public String mobile;
    public int userId;

    @Override
    public String url() {
        return "https://www.school-backend.example/Campus/verificationCode/getMobileCode";
    }

    public GetMobileCodeRequest settype(int type) {
        this.type = type;
        return this;
    }

    public GetMobileCodeRequest setmobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public GetMobileCodeRequest setuserid(int userId){
        this.userId= userId;
        return this;
    }
}
