/*
 * setId stores the activity config id and returns this for chaining, defaulting to 0 if never set;
 * url() returns a fixed endpoint.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetMaxMoneyRequest extends PostRequest {
    private int activityconfigid;

    public GetMaxMoneyRequest setId(int id) {
        this.activityconfigid = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.schoolapp.example/Campus/moringactivitysign/getFinalmoney";
    }
}
