/*
 * Post request for the getOtherUnionList endpoint, holding only the id string passed to its
 * constructor.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetWorkOtherUnionListRequest extends PostRequest {
    private String id;

    public GetWorkOtherUnionListRequest(String id) {
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/studentunion/getOtherUnionList";
    }
}
