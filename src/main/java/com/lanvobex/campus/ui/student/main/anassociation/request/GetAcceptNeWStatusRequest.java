/*
 * POST request that carries a user id and an id, set through chainable setters that return this.
 * url() names its fixed endpoint, and an unset id remains 0.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetAcceptNeWStatusRequest extends PostRequest {

    private long userid;
    private long id;

    public GetAcceptNeWStatusRequest setuserid(long userid) {
        this.userid = userid;
        return this;
    }

    public GetAcceptNeWStatusRequest setid(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/getAcceptNeWStatus";
    }

}
