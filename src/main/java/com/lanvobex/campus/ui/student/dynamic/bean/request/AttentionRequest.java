/*
 * Describes a POST call to the dynamicAttention attention endpoint, holding a user id and user
 * type set through chained setters that each return this.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AttentionRequest extends PostRequest {

    public String userId;
    public int userType;

    public AttentionRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AttentionRequest setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicAttention/attention";
    }
}
