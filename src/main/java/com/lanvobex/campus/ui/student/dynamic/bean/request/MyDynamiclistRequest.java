/*
 * Requests one page from the dynamic myDynamiclist endpoint for a given integer userId and
 * userType; every setter returns this so calls chain.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class MyDynamiclistRequest  extends PostRequest {
    private int  pageNumber;
    private int  pageSize=10;
    private int  userId;
    private int  userType;


    public MyDynamiclistRequest setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    /**
     * pageSize starts at 10 but, unlike the other list requests here, can be overridden through
     * this setter.
     */
    public MyDynamiclistRequest setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public MyDynamiclistRequest setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public MyDynamiclistRequest setUserId(int userId){
        this.userId = userId;
        return this;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/myDynamiclist";
    }
}
