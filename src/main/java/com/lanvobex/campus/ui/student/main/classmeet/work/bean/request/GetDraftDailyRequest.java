/*
 * Post request for the getDraftDaily endpoint, holding a member id string and an integer flag,
 * both set through chainable setters.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetDraftDailyRequest extends PostRequest {
    private String unionmemberid;
    /**
     * Stays 0 when setFlag is not called; the member id stays null when its setter is skipped.
     */
    private int flag;

    public GetDraftDailyRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public GetDraftDailyRequest setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/uniondaily/getDraftDaily";
    }
}
