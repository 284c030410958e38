/*
 * Request for the dynamicGambit getGambitInfo endpoint, carrying one integer dynamicGambitId set
 * only through the constructor.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetGambitInfoRequest  extends PostRequest {
    private int dynamicGambitId;

    public GetGambitInfoRequest(int dynamicGambitId) {
        this.dynamicGambitId = dynamicGambitId;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicGambit/getGambitInfo";
    }
}
