/*
 * Carries a long commodityId in a PostRequest whose url() returns the sellcommodity
 * sellcommodityInfo endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 商品详情
 */
public class SellcommodityInfoRequest extends PostRequest {

    /**
     * A long, matching the type of commodityId in GetStandardDetailRequest.
     */
    private long commodityId;

    public SellcommodityInfoRequest(long commodityId){
        this.commodityId = commodityId;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellcommodity/sellcommodityInfo";
    }

}
