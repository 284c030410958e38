/*
 * Post request for the getAllPartment endpoint. setUnionId stores the union id, which stays 0 if
 * setUnionId is never called.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetWorkAllPartmentRequest extends PostRequest {
    private int unionid;

    public GetWorkAllPartmentRequest setUnionId(int unionid) {
        this.unionid = unionid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/uniondepartment/getAllPartment";
    }
}
