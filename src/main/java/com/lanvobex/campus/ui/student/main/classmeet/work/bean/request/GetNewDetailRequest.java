/*
 * Post request for the getNewDetail endpoint, carrying a record id, a user id and an id, each set
 * through a chainable setter.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetNewDetailRequest extends PostRequest {
    /**
     * Stays 0 unless setUnionnewrecordid is called. The two string ids stay null when their
     * setters are skipped.
     */
    private int unionnewrecordid;
    private String userid;
    private String id;

    public GetNewDetailRequest setUserid(String userid) {
        this.userid = userid;
        return this;
    }

    public GetNewDetailRequest setUnionnewrecordid(int unionnewrecordid) {
        this.unionnewrecordid = unionnewrecordid;
        return this;
    }

    public GetNewDetailRequest setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnewpersionwish/getNewDetail";
    }
}
