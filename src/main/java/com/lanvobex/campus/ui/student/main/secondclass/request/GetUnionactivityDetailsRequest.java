/*
 * POST request holding a single boxed Long activity id, set by a chainable setid, for the activity
 * details endpoint.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionactivityDetailsRequest extends PostRequest {
    public Long id;
    public GetUnionactivityDetailsRequest setid(Long id){
        this.id=id;
        return this;
    }

    @Override
    public String url() {
        return "http://app.example/Campus/unionactivity/getUnionactivityDetails";
    }
}
