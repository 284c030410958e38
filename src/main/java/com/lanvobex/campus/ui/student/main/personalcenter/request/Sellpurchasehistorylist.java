/*
 * Holds a page size and a page number for a PostRequest to the sellpurchasehistory
 * sellpurchasehistorylist endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 购买记录列表
 */
public class Sellpurchasehistorylist extends PostRequest {

    /**
     * 每页显示条数
     */
    private int pageSize;
    /**
     * 当前页
     */
    private int pageNumber;

    public Sellpurchasehistorylist(int pageSize,int pageNumber){
        // Size comes first, then page, and neither is range checked, so 0 or negative values are
        // kept.
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellpurchasehistory/sellpurchasehistorylist";
    }

}
