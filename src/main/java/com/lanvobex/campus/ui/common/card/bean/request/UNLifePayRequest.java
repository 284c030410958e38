/*
 * Holds a payment password string and an int user id, set once in the constructor, and url()
 * returns a fixed https order endpoint.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UNLifePayRequest extends PostRequest {

    private String payPassword;
    private int userId;

    public UNLifePayRequest(String payPassword, int userId) {
        this.payPassword = payPassword;
        this.userId = userId;
    }

    @Override
    public String url() {
        return "https://www.schoolapp.example/Campus/order/payActivity";
    }
}
