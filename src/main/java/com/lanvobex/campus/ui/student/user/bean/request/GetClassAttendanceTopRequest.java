package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request for one page of the myClass getClassAttendanceTop list. pageSize defaults to 10,
 * and the caller chooses pageNumber through the constructor.
 */
public class GetClassAttendanceTopRequest extends PostRequest{

    public int pageSize = 10;
    public int pageNumber;

    public GetClassAttendanceTopRequest(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/myClass/getClassAttendanceTop";
    }
}
