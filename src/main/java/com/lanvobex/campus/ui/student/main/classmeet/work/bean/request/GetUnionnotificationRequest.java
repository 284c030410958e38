/*
 * Post request for the getUnionnotification endpoint, holding a type and a member id set through
 * chainable setters.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionnotificationRequest extends PostRequest {
    /**
     * Both fields are ints, so either one stays 0 when its setter is skipped.
     */
    private int type;
    private int unionmemberid;

    public GetUnionnotificationRequest setUnionmemberid(int unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public GetUnionnotificationRequest setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnotification/getUnionnotification";
    }
}
