/*
 * POST request for a paged list keyed by an id. The setters return this, so id, page number and
 * page size can be chained, and url() gives the fixed endpoint.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 功能：获取社团成员列表
 */

public class GetCommunityMembersRequest extends PostRequest {

    private long id;
    /**
     * The page fields are public, so callers may also assign them directly instead of through the
     * setters.
     */
    public int pageNumber;
    public int pageSize;


    public GetCommunityMembersRequest setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetCommunityMembersRequest setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetCommunityMembersRequest setid(long id) {
        this.id = id;
        return this;
    }
    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/getCommunityMembers";
    }

}
