package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that pairs a money amount and a payPassword, both plain public strings, for the
 * order payClassWallet endpoint returned by url().
 */
public class ClassUnlifePayRequest extends PostRequest {
    public String money;
    public String payPassword;

    public ClassUnlifePayRequest(String money, String payPassword) {
        this.money = money;
        this.payPassword = payPassword;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/order/payClassWallet";
    }
}
