/*
 * Paged POST request for union activities filtered by an int activitytype, with pageNumber and
 * pageSize selecting the page; each of the three setters returns this.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetTwoUnionactivityListRequest extends PostRequest {
    public int pageNumber;
    public int pageSize;
    public int activitytype;

    public GetTwoUnionactivityListRequest setpageNumber(int pageNumber){
        this.pageNumber=pageNumber;
        return this;
    }
    /**
     * Stores into pageSize; all three fields are primitives, so any left unset read as 0.
     */
    public GetTwoUnionactivityListRequest setpagepagesize(int pageSize){
        this.pageSize=pageSize;
        return this;
    }
    public GetTwoUnionactivityListRequest setactivitytype(int activitytype){
        this.activitytype=activitytype;
        return this;
    }


    @Override
    public String url() {
        return "http://app.example/Campus/unionactivity/getTwoUnionactivityList";
    }
}
