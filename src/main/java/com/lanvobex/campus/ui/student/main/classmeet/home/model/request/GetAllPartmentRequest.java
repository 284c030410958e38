/*
 * Request object with unionid set via setUnionId, which returns this so building and setting chain
 * in one expression.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetAllPartmentRequest extends PostRequest {

    private String unionid;

    public GetAllPartmentRequest setUnionId(String unionid) {
        this.unionid = unionid;
        return this;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/uniondepartment/getAllPartment";
    }

}
