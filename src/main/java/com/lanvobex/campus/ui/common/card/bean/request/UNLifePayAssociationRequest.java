/*
 * Fixes a payment password string and an int user id at construction, and url() returns a fixed
 * https endpoint for the order.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UNLifePayAssociationRequest extends PostRequest {

    private String payPassword;
    private int userId;

    public UNLifePayAssociationRequest(String payPassword, int userId) {
        this.payPassword = payPassword;
        this.userId = userId;
    }

    @Override
    public String url() {
        return "https://www.schoolapp.example/Campus/order/payCommunity";
    }
}
