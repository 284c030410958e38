/*
 * POST request with one union activity id, set by a setter that returns this; it has the same
 * single field as ApplyActivitymemberRequest but a different endpoint.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class IsaddActivitymemberRequest extends PostRequest {

    public Long unionactivityid;

    public IsaddActivitymemberRequest setunionactivityid(Long unionactivityid) {
        this.unionactivityid = unionactivityid;
        return this;
    }


    @Override
    public String url() {
        return "http://app.example/Campus/unionactivitymember/isaddActivitymember";
    }
}
