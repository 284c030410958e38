/*
 * Request for the class endpoint that returns classes together with their students for a teacher;
 * the setter returns this for chaining.
 */
package com.lanvobex.campus.ui.common.class_management.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetClassByTeacherIdRequest extends PostRequest {

    /**
     * Unlike the Long ids in the sibling requests, the teacher id is kept as a String.
     */
    public String teacherId;

    public GetClassByTeacherIdRequest setTeacherId(String teacherId) {
        this.teacherId = teacherId;
        return this;
    }

    @Override
    public String url() {
        return "http://www.server.example/Campus/class/getClassAndStuByTeacherId";
    }
}
