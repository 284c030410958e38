/*
 * Requests one page of the dynamicAttention attentionlist for a user id; page size is fixed at 10,
 * and unlike FollowFansListRequest there is no userType to switch endpoints.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class FollowListRequest  extends PostRequest {

    private int  pageNumber;
    private int  pageSize=10;
    private String  userId;

    public FollowListRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public FollowListRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicAttention/attentionlist";
    }
}
