/*
 * Carries paging values plus a user id and user type for a PostRequest to the dynamicMessage
 * myMessagelist endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 橙圈消息列表
 */
public class MyMessagelist extends PostRequest {

    private int  pageNumber;
    private int  pageSize;
    private int  userType;
    private int  userId;

    /**
     * The parameter order is pageSize, pageNumber, userType, userId, while the fields declare
     * pageNumber first. Swapping two of these ints still compiles without warning.
     */
    public MyMessagelist(int  pageSize,int  pageNumber, int userType,int  userId) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.userType = userType;
        this.userId = userId;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/dynamicMessage/myMessagelist";
    }

}
