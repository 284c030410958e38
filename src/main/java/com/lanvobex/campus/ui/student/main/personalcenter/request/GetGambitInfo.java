/*
 * Carries one int dynamicGambitId in a PostRequest whose url() returns the getGambitInfo endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 话题详情
 */
public class GetGambitInfo extends PostRequest {

    /**
     * Only the constructor sets this; the class has no setter for changing it later.
     */
    private int dynamicGambitId;

    public GetGambitInfo(int dynamicGambitId) {
        this.dynamicGambitId = dynamicGambitId;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/dynamicGambit/getGambitInfo";
    }

}
