/*
 * POST request pairing an id with a communitylogo string. seid and setcommunitylogo each store
 * their value and return this for chaining, and url() gives the fixed endpoint.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UpdateCommunityLogoquest extends PostRequest {

    private long id;

    private String communitylogo;

    public UpdateCommunityLogoquest seid(long id) {
        this.id = id;
        return this;
    }

    public UpdateCommunityLogoquest setcommunitylogo(String communitylogo) {
        this.communitylogo = communitylogo;
        return this;
    }
    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/studentcommunity/updateCommunityLogo";
    }

}
