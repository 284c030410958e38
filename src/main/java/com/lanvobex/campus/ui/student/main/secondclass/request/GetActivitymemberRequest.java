/*
 * Paged POST request for activity members that identifies an activity by id and an identity value,
 * both boxed Longs, with pageNumber and pageSize selecting the page; setters chain by returning
 * this.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetActivitymemberRequest extends PostRequest {

    /**
     * identity and id stay null until they are set, whereas pageNumber and pageSize default to 0.
     */
    public Long identity;

    public Long id;
    public int pageNumber;
    public int pageSize;

    public GetActivitymemberRequest setidentity(Long identity) {
        this.identity = identity;
        return this;
    }

    public GetActivitymemberRequest setid(Long id) {
        this.id = id;
        return this;
    }

    public GetActivitymemberRequest setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetActivitymemberRequest setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String url() {
        return "http://app.example/Campus/unionactivitymember/getActivitymember";
    }
}
