/*
 * Request for the counsellor endpoint that returns attendance courses for one student; it carries
 * the student id, and the setter returns this so calls can chain.
 */
package com.lanvobex.campus.ui.common.class_management.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetAttendanceCourseByStudentIdRequest extends PostRequest {

    public Long studentId;

    public GetAttendanceCourseByStudentIdRequest setStudentId(Long studentId) {
        this.studentId = studentId;
        return this;
    }


    @Override
    public String url() {
        return "http://www.server.example/Campus/counsellor/getAttendanceCourseByStudentId";
    }
}
