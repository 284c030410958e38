/*
 * POST request for a paged list query with an optional filter. A user id, page number, page size
 * and search string are each stored by a setter that returns this for chaining. url() gives the
 * fixed endpoint, and unset numbers remain 0.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetCommunityListRequest extends PostRequest {

    private long userid;
    private int pageNumber;
    private int pageSize;
    /**
     * Stays null when setsearchCommunityString is never called.
     */
    private String searchCommunityString;

    public GetCommunityListRequest setuserid(long userid) {
        this.userid = userid;
        return this;
    }
    public GetCommunityListRequest setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetCommunityListRequest setPagesize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
    public GetCommunityListRequest setsearchCommunityString(String searchCommunityString) {
        this.searchCommunityString = searchCommunityString;
        return this;
    }
    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/getCommunityList";
    }

}
