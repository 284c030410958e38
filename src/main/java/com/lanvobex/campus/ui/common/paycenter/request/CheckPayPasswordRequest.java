/*
 * Request that checks the pay password at the fixed wallet checkPayPassword endpoint. payPassword
 * is its only field, and setpayPassword returns this for chaining.
 */
package com.lanvobex.campus.ui.common.paycenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 验证密码请求
 *
 */

public class CheckPayPasswordRequest extends PostRequest {
    public String payPassword;

    @Override
    public String url(){
        return "https://www.school-backend.example/Campus/wallet/checkPayPassword";
    }

    public CheckPayPasswordRequest setpayPassword(String payPassword) {
        this.payPassword = payPassword;
        return this;
    }
}
