/*
 * POST request whose only field, a private type string, is fixed at construction; there is no
 * setter, so each type needs a new instance.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetSignAdvertisingRequest extends PostRequest {

    /**
     * 广告类型
     */
    private String type;

    public GetSignAdvertisingRequest(String type) {
        this.type = type;
    }

    @Override
    public String url() {
        return "http://app.example/Campus/signAdvertising/getSignAdvertising";
    }
}
