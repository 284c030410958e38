/*
 * Request for the dynamic getOneDynamic endpoint, carrying one integer dynamicId that only the
 * constructor sets.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetOneDynamicRequest  extends PostRequest {

    private int dynamicId;

    public GetOneDynamicRequest(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/getOneDynamic";
    }
}
