/*
 * Post request for the getUnionactivityInfo endpoint, holding one int id fixed at construction.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionactivityInfoRequest extends PostRequest {
    private int id;

    public GetUnionactivityInfoRequest(int id) {
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionactivity/getUnionactivityInfo";
    }
}
