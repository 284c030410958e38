/*
 * Holds a page size and a page number for a PostRequest to the sellcommodity sellcommoditylist
 * endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 商品列表
 */
public class Sellcommoditylist extends PostRequest {

    /**
     * 每页显示条数
     */
    private int pageSize;
    /**
     * 当前页
     */
    private int pageNumber;

    public Sellcommoditylist(int pageSize,int pageNumber){
        // Arguments are taken size first; passing them as page then size still compiles.
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellcommodity/sellcommoditylist";
    }

}
