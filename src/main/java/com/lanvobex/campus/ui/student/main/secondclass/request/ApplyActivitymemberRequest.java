/*
 * POST request with a single union activity id; setunionactivityid returns this for chaining, and
 * the id stays null if it is never set.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class ApplyActivitymemberRequest extends PostRequest {

    public Long unionactivityid;

    public ApplyActivitymemberRequest setunionactivityid(Long unionactivityid) {
        this.unionactivityid = unionactivityid;
        return this;
    }


    @Override
    public String url() {
        return "http://app.example/Campus/unionactivitymember/applyActivitymember";
    }
}
