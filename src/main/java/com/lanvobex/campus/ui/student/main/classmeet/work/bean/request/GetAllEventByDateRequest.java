/*
 * Post request for the getAllEventByDate endpoint. The date string and member id are fixed at
 * construction, and the date is stored unchanged, with none of the DateUtil formatting the watch
 * requests apply.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetAllEventByDateRequest extends PostRequest {
    private String date;
    private int unionmemberid;

    public GetAllEventByDateRequest(String date, int unionmemberid) {
        this.date = date;
        this.unionmemberid = unionmemberid;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionleave/getAllEventByDate";
    }
}
