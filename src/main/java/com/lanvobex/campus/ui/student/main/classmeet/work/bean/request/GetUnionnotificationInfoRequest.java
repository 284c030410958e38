/*
 * Post request for the getUnionnotificationInfo endpoint, holding one int id fixed at
 * construction.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionnotificationInfoRequest extends PostRequest {
    private int id;

    public GetUnionnotificationInfoRequest(int id) {
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnotification/getUnionnotificationInfo";
    }
}
