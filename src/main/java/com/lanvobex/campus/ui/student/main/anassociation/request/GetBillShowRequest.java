/*
 * POST request for a paged query keyed by a community id. The community id, page number and page
 * size are each set by a setter returning this, so the calls chain. url() gives the fixed
 * endpoint.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetBillShowRequest extends PostRequest {

    private long communityid;
    private int pagenumber;
    private int pagesize;

    public GetBillShowRequest setcommunityid(long communityid) {
        this.communityid = communityid;
        return this;
    }
    /**
     * Writes the lowercase pagenumber field despite the camel-case setter name.
     */
    public GetBillShowRequest setpageNumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public GetBillShowRequest setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/communitymoneyrecord/getBillShow";
    }

}
