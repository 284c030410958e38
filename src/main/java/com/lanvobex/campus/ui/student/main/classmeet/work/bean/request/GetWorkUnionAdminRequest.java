/*
 * Post request for the getUnionAdmin endpoint, holding one id string that stays null until setId
 * is called.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetWorkUnionAdminRequest extends PostRequest {
    private String id;

    public GetWorkUnionAdminRequest setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionmember/getUnionAdmin";
    }
}
