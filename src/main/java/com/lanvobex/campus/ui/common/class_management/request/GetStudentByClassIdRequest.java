/*
 * Request for the class endpoint that lists the students of one class; the setter returns this for
 * chaining.
 */
package com.lanvobex.campus.ui.common.class_management.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetStudentByClassIdRequest extends PostRequest {

    public Long classId;

    public GetStudentByClassIdRequest setClassId(Long classId) {
        this.classId = classId;
        return this;
    }

    @Override
    public String url() {
        return "http://www.server.example/Campus/class/getStudentByClassId";
    }
}
