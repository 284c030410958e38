/*
 * Request object whose id is set through a setter returning this; url() returns a fixed endpoint
 * address.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionAdminRequest extends PostRequest {

    private String id;

    public GetUnionAdminRequest setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/unionmember/getUnionAdmin";
    }
}
