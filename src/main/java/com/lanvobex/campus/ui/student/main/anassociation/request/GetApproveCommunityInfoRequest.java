/*
 * POST request holding a community id and a user id, filled by setters that return this for
 * chaining. url() gives its fixed endpoint, and either id left unset remains 0.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetApproveCommunityInfoRequest extends PostRequest {

    private long communityid;
    private long userid;
    public GetApproveCommunityInfoRequest setuserid(long userid) {
        this.userid = userid;
        return this;
    }
    public GetApproveCommunityInfoRequest setcommunityid(long communityid) {
        this.communityid = communityid;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/communitymember/getApproveCommunityInfo";
    }

}
