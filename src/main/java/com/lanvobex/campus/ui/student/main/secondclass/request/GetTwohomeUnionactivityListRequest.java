/*
 * Paged POST request with only pageNumber and pageSize; it uses the same paging setters as
 * GetTwoUnionactivityListRequest but has no activitytype filter and its own endpoint.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetTwohomeUnionactivityListRequest extends PostRequest {

    public int pageNumber;
    public int pageSize;

    public GetTwohomeUnionactivityListRequest setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }

    public GetTwohomeUnionactivityListRequest setpagepagesize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }



    @Override
    public String url() {
        return "http://app.example/Campus/unionactivity/getTwohomeUnionactivityList";
    }
}
