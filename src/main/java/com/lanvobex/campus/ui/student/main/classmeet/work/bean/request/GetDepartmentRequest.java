/*
 * Post request for the getDepartment endpoint, holding only the id string passed to its
 * constructor.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetDepartmentRequest extends PostRequest {
    private String id;

    public GetDepartmentRequest(String id) {
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnewrecord/getDepartment";
    }

}
