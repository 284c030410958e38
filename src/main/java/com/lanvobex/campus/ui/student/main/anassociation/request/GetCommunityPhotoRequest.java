/*
 * POST request for a paged list keyed by an id, with chainable setters for id, page number and
 * page size. url() gives the fixed endpoint.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 功能：获取社团风采
 */

public class GetCommunityPhotoRequest extends PostRequest {

    private long id;
    /**
     * The page fields are public, so they can be assigned directly as well as through the setters.
     */
    public int pageNumber;
    public int pageSize;


    public GetCommunityPhotoRequest setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetCommunityPhotoRequest setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetCommunityPhotoRequest setid(long id) {
        this.id = id;
        return this;
    }
    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/getCommunityPhoto";
    }

}
