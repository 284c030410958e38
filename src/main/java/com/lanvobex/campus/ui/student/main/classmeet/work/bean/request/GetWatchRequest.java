/*
 * Post request for the getWatch endpoint, holding one int member id fixed at construction.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetWatchRequest extends PostRequest {
    private int unionmemberid;

    public GetWatchRequest(int unionmemberid) {
        this.unionmemberid = unionmemberid;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionwatch/getWatch";
    }
}
