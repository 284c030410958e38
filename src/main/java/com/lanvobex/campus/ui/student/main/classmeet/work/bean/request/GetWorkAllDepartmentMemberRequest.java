/*
 * Post request for the getAllDepartmentMember endpoint. The no-argument constructor leaves id null
 * until setId is called, and setId returns this for chaining.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetWorkAllDepartmentMemberRequest extends PostRequest {
    private String id;

    public GetWorkAllDepartmentMemberRequest() {
    }

    public GetWorkAllDepartmentMemberRequest setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/uniondepartment/getAllDepartmentMember";
    }

}
