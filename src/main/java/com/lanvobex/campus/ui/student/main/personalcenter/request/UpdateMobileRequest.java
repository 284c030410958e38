/*
 * Holds two verification codes and a mobile number for a PostRequest to the user updateMobile
 * endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 修改手机号码
 */
public class UpdateMobileRequest extends PostRequest {

    /**
     * 新的手机验证码
     */
    private String code1;
    /**
     * 旧的手机验证码
     */
    private String code2;
    private String mobile;

    public UpdateMobileRequest(String code1,String code2,String mobile){
        // code1 and code2 are both Strings, so a swapped pair still compiles; keep the argument
        // order.
        this.code1 = code1;
        this.code2 = code2;
        this.mobile = mobile;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/updateMobile";
    }

}
