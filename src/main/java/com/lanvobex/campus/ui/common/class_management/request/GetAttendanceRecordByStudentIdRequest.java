/*
 * Request for the counsellor endpoint that returns attendance records for a student; it carries a
 * single id, and the setter returns this for chaining.
 */
package com.lanvobex.campus.ui.common.class_management.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetAttendanceRecordByStudentIdRequest extends PostRequest {

    public Long id;

    public GetAttendanceRecordByStudentIdRequest setId(Long id) {
        this.id = id;
        return this;
    }


    @Override
    public String url() {
        return "http://www.server.example/Campus/counsellor/getAttendanceRecordByStudentId";
    }
}
