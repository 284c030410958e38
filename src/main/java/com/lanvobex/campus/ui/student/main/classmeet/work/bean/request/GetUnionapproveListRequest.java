/*
 * Post request for the getUnionapproveList endpoint, with chainable setters for type, member id
 * and issend.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionapproveListRequest extends PostRequest {
    /**
     * This is a boxed Integer rather than an int, as is issend. So both can be left null instead
     * of defaulting to 0 when their setters are skipped or given null.
     */
    private Integer type;
    private String unionmemberid;
    private Integer issend;

    public GetUnionapproveListRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public GetUnionapproveListRequest setIssend(Integer issend) {
        this.issend = issend;
        return this;
    }

    public GetUnionapproveListRequest setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionapprove/getUnionapproveList";
    }
}
