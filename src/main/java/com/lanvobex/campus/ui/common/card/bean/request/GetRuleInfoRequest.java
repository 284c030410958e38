/*
 * The activity config id is required by the constructor rather than by a chained setter; url()
 * returns a fixed endpoint.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetRuleInfoRequest extends PostRequest {

    private int activityconfigid;

    public GetRuleInfoRequest(int activityconfigid) {
        this.activityconfigid = activityconfigid;
    }

    @Override
    public String url() {
        return "http://www.schoolapp.example/Campus/activityConfig/getRuleInfo";
    }
}
