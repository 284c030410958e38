/*
 * Request for the counsellor endpoint that returns attendance details for one course detail and
 * class, paged by page number and size; each setter returns this so the four values can be set in
 * one chained expression.
 */
package com.lanvobex.campus.ui.common.class_management.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 考勤管理
 */
public class GetAttendanceDetailRequest extends PostRequest {
    public Long coursedetailid;
    public Long classid;
    /**
     * pageNo and pageSize are primitives, so they stay 0 when their setters are never called,
     * while the two Long ids stay null.
     */
    public int pageNo;
    public int pageSize;

    public GetAttendanceDetailRequest setcoursedetailid(Long coursedetailid) {
        this.coursedetailid = coursedetailid;
        return this;
    }

    public GetAttendanceDetailRequest setclassId(Long classid) {
        this.classid = classid;
        return this;
    }

    public GetAttendanceDetailRequest setpageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public GetAttendanceDetailRequest setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String url() {
        return "http://www.server.example/Campus/counsellor/getAttendanceDetail";
    }
}
