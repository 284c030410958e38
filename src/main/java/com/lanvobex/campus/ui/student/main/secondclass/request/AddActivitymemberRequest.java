/*
 * POST request naming a user, an identity and a union activity by Long id; each setter returns
 * this, so all three can be chained.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AddActivitymemberRequest extends PostRequest {
    /**
     * These are boxed Long fields, so an id that is never set stays null rather than defaulting to
     * 0, which keeps "unset" apart from zero.
     */
    public Long userid;
    public Long identityid;
    public Long unionactivityid;

    public AddActivitymemberRequest setuserid(Long userid) {
        this.userid = userid;
        return this;
    }

    public AddActivitymemberRequest setidentityid(Long identityid) {
        this.identityid = identityid;
        return this;
    }

    public AddActivitymemberRequest setunionactivityid(Long unionactivityid) {
        this.unionactivityid = unionactivityid;
        return this;
    }

    /**
     * The endpoint is constant, and the fields do not affect it.
     */
    @Override
    public String url() {
        return "http://app.example/Campus/unionactivitymember/addActivitymember";
    }
}
