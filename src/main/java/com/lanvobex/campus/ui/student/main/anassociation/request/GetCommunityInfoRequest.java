/*
 * POST request holding a user id and an id, each set by a setter that returns this so both can be
 * chained. url() supplies the fixed endpoint.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 功能：获取社团信息
 */

public class GetCommunityInfoRequest extends PostRequest {

    private long userid;
    private long id;

    public GetCommunityInfoRequest setuserid(long userid) {
        this.userid = userid;
        return this;
    }

    public GetCommunityInfoRequest setid(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/getCommunityInfo";
    }

}
