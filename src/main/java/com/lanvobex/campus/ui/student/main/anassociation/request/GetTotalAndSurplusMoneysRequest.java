/*
 * POST request carrying one long id, stored by a setter that returns this for chaining. url()
 * returns the fixed endpoint, and an unset id remains 0.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetTotalAndSurplusMoneysRequest extends PostRequest {

    private long id;

    public GetTotalAndSurplusMoneysRequest setid(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/communitymoneyrecord/getTotalAndSurplusMoney";
    }

}
