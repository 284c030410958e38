/*
 * POST request with one private String id, written only through setid, which returns this for
 * chaining.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetNoApplyrecordRequest extends PostRequest {

    private String id;

    public GetNoApplyrecordRequest setid(String id) {
        this.id = id;
        return this;
    }


    @Override
    public String url() {
        return "http://app.example/Campus/secondclassapplyrecord/getNoApplyrecord";
    }
}
