/*
 * POST request carrying a single long id, set through a chainable setter that returns this. url()
 * returns the fixed endpoint, and an unset id remains 0.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetCommunityActivityListRequest extends PostRequest {

    private long id;

    public GetCommunityActivityListRequest setid(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/getCommunityActivityList";
    }

}
