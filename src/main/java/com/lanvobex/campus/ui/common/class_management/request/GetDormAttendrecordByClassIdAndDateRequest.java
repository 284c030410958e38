/*
 * Request for the counsellor endpoint that returns dormitory attendance records of a class on a
 * date, paged by number and size; every setter returns this for chaining.
 */
package com.lanvobex.campus.ui.common.class_management.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetDormAttendrecordByClassIdAndDateRequest extends PostRequest {

    public Long classId;
    public Long date;
    /**
     * The page fields are primitives and default to 0 when left unset, whereas classId and date
     * default to null.
     */
    public int pageNo;
    public int pageSize;


    public GetDormAttendrecordByClassIdAndDateRequest setclassId(Long classId) {
        this.classId = classId;
        return this;
    }

    public GetDormAttendrecordByClassIdAndDateRequest setdate(Long date) {
        this.date = date;
        return this;
    }

    public GetDormAttendrecordByClassIdAndDateRequest setpageNo(int pageNo) {
        this.pageNo = pageNo;
        return this;
    }

    public GetDormAttendrecordByClassIdAndDateRequest setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String url() {
        return "http://www.server.example/Campus/counsellor/getDormAttendrecordByClassIdAndDate";
    }
}
