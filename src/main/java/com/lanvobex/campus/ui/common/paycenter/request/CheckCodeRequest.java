/*
 * Request that checks a verification code for a mobile number. Each setter returns this, so all
 * four fields can be filled in one chained call, and url() gives the fixed checkCode endpoint.
 */
package com.lanvobex.campus.ui.common.paycenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 验证验证码
 *
 */

public class CheckCodeRequest extends PostRequest {
    public String mobile;
    /**
     * Like userId, this stays 0 unless its setter is called.
     */
    public int    type;
    public String code;
    public int userId;

    public CheckCodeRequest setcode(String code) {
        this.code = code;
        return this;
    }

    public CheckCodeRequest setmobile(String mobile) {
        this.mobile = mobile;
        return this;
    }


    public CheckCodeRequest settype(int type) {
        this.type = type;
        return this;
    }

    public CheckCodeRequest setuserid(int userId){
        this.userId =userId;
        return this;
    }

    @Override
    public String url() {
        return "https://www.school-backend.example/Campus/verificationCode/checkCode";
    }

}
