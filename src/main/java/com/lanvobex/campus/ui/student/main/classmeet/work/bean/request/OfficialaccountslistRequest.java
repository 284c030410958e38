package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request for the officialaccountslist endpoint: a paged query filtered by union id, set
 * through chainable setters.
 */
public class OfficialaccountslistRequest extends PostRequest {
    /**
     * No setter exists for this, so every instance keeps a page size of 10. The page number and
     * union id stay 0 unless set.
     */
    private int pageSize = 10;
    private int pageNumber;
    private int unionid;

    public OfficialaccountslistRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public OfficialaccountslistRequest setUnionid(int unionid) {
        this.unionid = unionid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/officialaccounts/officialaccountslist";
    }
}
