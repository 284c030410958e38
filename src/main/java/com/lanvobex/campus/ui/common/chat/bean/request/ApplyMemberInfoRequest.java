/*
 * Request that holds one id, set through a chained setter, for fetching an applicant's profile.
 * url() names the endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取好友申请个人信息
 */
public class ApplyMemberInfoRequest extends PostRequest {
    /**
     * id stays 0 if setId is never called.
     */
    public long id;

    public ApplyMemberInfoRequest setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friendrequest/getInfo";
    }

}
