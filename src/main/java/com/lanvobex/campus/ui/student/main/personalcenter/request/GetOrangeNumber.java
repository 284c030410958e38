/*
 * Defines a PostRequest with no fields whose url() always returns the orangeLog getOrangeNumber
 * endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 橙皮数量
 */
public class GetOrangeNumber extends PostRequest {

    public GetOrangeNumber() {
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/orangeLog/getOrangeNumber";
    }

}
