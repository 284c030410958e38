/*
 * Request for the dynamicOperation collect endpoint, holding an integer post id that only the
 * constructor sets.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicCollectRequest  extends PostRequest {

    private int dynamicId;

    public DynamicCollectRequest(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicOperation/collect";
    }
}
