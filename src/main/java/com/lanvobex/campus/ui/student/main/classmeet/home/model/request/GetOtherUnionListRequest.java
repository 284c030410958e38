/*
 * Request object whose id is fixed in the constructor rather than set later; url() returns a fixed
 * endpoint address.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetOtherUnionListRequest extends PostRequest {

    private String id;

    public GetOtherUnionListRequest(String id) {
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/studentunion/getOtherUnionList";
    }
}
