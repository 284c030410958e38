/*
 * Holds a list of detail ids and a commodity id for a POST call whose url() names the
 * purchase-qualification check endpoint; both values are fixed at construction.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.List;

public class isBuyQualificationRequest extends PostRequest {
    private List<Integer> detailIdArray;
    private long commodityId;

    public isBuyQualificationRequest(List<Integer> detailIdArray, long commodityId) {
        this.detailIdArray = detailIdArray;
        this.commodityId = commodityId;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellcommodity/isBuyQualification";
    }

}
