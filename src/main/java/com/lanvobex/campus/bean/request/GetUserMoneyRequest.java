/*
 * Adds no fields; url() returns the withdrawal-info endpoint, and String.valueOf on a string
 * literal yields that same text.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUserMoneyRequest extends PostRequest {

    @Override
    public String url() {
        return String.valueOf("http://www.campus-api.example/Campus/ordersWithdraw/getInfo");
    }
}
