/*
 * Holds a string user id and an int receipt user id, both set once in the constructor, and url()
 * returns a fixed order endpoint.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AliPayRequest extends PostRequest {


    private String userId;
    private int receiptUserId;

    public AliPayRequest(String userId, int receiptUserId) {
        this.userId = userId;
        this.receiptUserId = receiptUserId;
    }

    @Override
    public String url() {
        return "http://www.schoolapp.example/Campus/order/AlipayActivity";
    }
}
