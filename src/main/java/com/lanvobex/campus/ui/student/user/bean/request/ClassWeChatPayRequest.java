package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request for the order weixinpayClassWallet endpoint, holding the total amount as a string
 * that the constructor stores unchanged.
 */
public class ClassWeChatPayRequest extends PostRequest {
    private String totalAmount;

    public ClassWeChatPayRequest(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/order/weixinpayClassWallet";
    }
}
