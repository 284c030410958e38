/*
 * setId returns this, so it can be chained onto construction; if it is never called,
 * activityconfigid stays 0.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class CardStatusRequest extends PostRequest {

    private int activityconfigid;


    public CardStatusRequest setId(int id) {
        this.activityconfigid = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.schoolapp.example/Campus/activityConfig/getActivityInfo";
    }
}
