/*
 * Pages through a user's follow relations, choosing between two endpoints by userType; page size
 * stays at 10 since there is no setter for it.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class FollowFansListRequest  extends PostRequest {

    private int  pageNumber;
    private int  pageSize=10;
    private int  userType;
    private String  userId;


    public FollowFansListRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public FollowFansListRequest setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public FollowFansListRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String url()  {
        // Any positive userType selects fanslist; 0, the default, or a negative value selects
        // attentionlist, so setUserType(1) gives fanslist and an unset type gives attentionlist.
        if(userType>0)
            return "https://api.campus.example/Campus/dynamicAttention/fanslist";
        return "https://api.campus.example/Campus/dynamicAttention/attentionlist";
    }
}
