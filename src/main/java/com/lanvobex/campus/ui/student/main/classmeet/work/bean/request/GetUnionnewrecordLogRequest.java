/*
 * Post request for the getUnionnewrecordLog endpoint: a paged query for one member, set through
 * chainable setters.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionnewrecordLogRequest extends PostRequest {
    /**
     * These are plain ints with no initializer. The page size, page number and member id are each
     * 0 unless their setters are called, and unlike some list requests here, there is no preset of
     * 10.
     */
    private int pagesize;//	每页数量
    private int unionmemberid;//	用户ID
    private int pagenumber;//	页码

    public GetUnionnewrecordLogRequest setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public GetUnionnewrecordLogRequest setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public GetUnionnewrecordLogRequest setUnionmemberid(int unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnewpersionwish/getUnionnewrecordLog";
    }
}
