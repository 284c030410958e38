package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that asks the myClass getStudentAttendance endpoint about one student, identified
 * by the studentId string given to the constructor.
 */
public class GetStudentAttendanceRequest extends PostRequest{
    private String studentId;

    public GetStudentAttendanceRequest(String studentId) {
        this.studentId = studentId;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/myClass/getStudentAttendance";
    }
}
