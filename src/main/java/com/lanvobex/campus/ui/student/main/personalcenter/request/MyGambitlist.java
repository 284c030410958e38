/*
 * Holds paging values and an address chosen by the caller, so one PostRequest class can serve
 * several list endpoints.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 我参与的话题列表 TA的话题列表
 * pageNumber
 * pageSize
 */
public class MyGambitlist extends PostRequest {

    private int pageSize;
    private int pageNumber;
    private  String uri;

    /**
     * Mind the argument order: pageSize comes before pageNumber.
     */
    public MyGambitlist(int pageSize, int pageNumber,String uri) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.uri = uri;
    }

    @Override
    public String url() {
        // Returns whatever the constructor received, including null.
        return uri;
    }
}
