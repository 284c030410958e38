/*
 * Post request for the getMessageLog endpoint: a paged query for one member, set through chainable
 * setters.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetMessageLogRequest extends PostRequest {
    /**
     * All three fields are plain ints with no initializer, so any field the caller skips stays 0.
     * Unlike some list requests here, the page size has no preset of 10.
     */
    private int pagesize;//	每页数量
    private int unionmemberid;//	用户ID
    private int pagenumber;//	页码

    public GetMessageLogRequest setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public GetMessageLogRequest setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public GetMessageLogRequest setUnionmemberid(int unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnewpushmessage/getMessageLog";
    }
}
