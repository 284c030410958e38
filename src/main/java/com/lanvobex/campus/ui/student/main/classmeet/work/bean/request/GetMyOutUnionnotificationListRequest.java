/*
 * Post request for the getMyOutUnionnotificationList endpoint: a paged query for one member.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetMyOutUnionnotificationListRequest extends PostRequest {
    private int unionmemberid;
    /**
     * No member changes this value, so every instance keeps a page size of 10. Only the page
     * number and the member id can be set.
     */
    private int pageSize = 10;
    private int pageNumber;

    public GetMyOutUnionnotificationListRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetMyOutUnionnotificationListRequest setUnionmemberid(int unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionnotification/getMyOutUnionnotificationList";
    }
}
