/*
 * Pairs a list of detail ids with a commodity id in a PostRequest for the sellcommodity
 * getStandardDetail endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.List;

/**
 * 商品详情 获取规格明细 品质列表接口
 */
public class GetStandardDetailRequest extends PostRequest {

    private List<Integer> detailIdArray;
    private long commodityId;

    public GetStandardDetailRequest(List<Integer> detailIdArray,long commodityId){
        // Stores the list reference as given; null or empty lists are not rejected.
        this.detailIdArray = detailIdArray;
        this.commodityId = commodityId;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellcommodity/getStandardDetail";
    }

}
