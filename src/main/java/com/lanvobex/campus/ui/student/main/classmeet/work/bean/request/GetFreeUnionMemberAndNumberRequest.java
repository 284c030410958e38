/*
 * Post request for the getFreeUnionMemberAndNumber endpoint. It describes a time range and a
 * department id, each set through a chainable setter.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetFreeUnionMemberAndNumberRequest extends PostRequest {
    /**
     * Both time strings are stored exactly as given. Unlike the watch date setters, nothing here
     * reformats or checks them, so any formatting is up to the caller.
     */
    private String begintimestr;
    private String endtimestr;
    private int uniondepartmentid;

    public GetFreeUnionMemberAndNumberRequest setUniondepartmentid(int uniondepartmentid) {
        this.uniondepartmentid = uniondepartmentid;
        return this;
    }

    public GetFreeUnionMemberAndNumberRequest setEndtimestr(String endtimestr) {
        this.endtimestr = endtimestr;
        return this;
    }

    public GetFreeUnionMemberAndNumberRequest setBegintimestr(String begintimestr) {
        this.begintimestr = begintimestr;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionwatch/getFreeUnionMemberAndNumber";
    }
}
