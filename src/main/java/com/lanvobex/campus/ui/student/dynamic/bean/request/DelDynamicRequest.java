/*
 * Request for the dynamic delDynamic endpoint; the post id is a String here, fixed by the
 * constructor and not changeable afterwards.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DelDynamicRequest  extends PostRequest {
    private String dynamicId;

    public DelDynamicRequest(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamic/delDynamic";
    }
}
