/*
 * Post request for the getUnionactivityList endpoint: a paged list query filtered by union id and
 * identity. Every field except the page size is set through a chainable setter.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionactivityListRequest extends PostRequest {
    /**
     * No setter exists for this, so it stays 10. The union id and identity stay 0 when their
     * setters are not called.
     */
    private int pageSize = 10;
    private int pageNumber;
    private int unionid;
    private int identity;

    public GetUnionactivityListRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetUnionactivityListRequest setIdentity(int identity) {
        this.identity = identity;
        return this;
    }

    public GetUnionactivityListRequest setUnionid(int unionid) {
        this.unionid = unionid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionactivity/getUnionactivityList";
    }
}
