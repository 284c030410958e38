/*
 * Paged POST request for an activity's photos: id picks the activity and pageNumber with pageSize
 * select the page; setters return this, and the endpoint differs from the add-photo request's.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetUnionactivityphotoRequest extends PostRequest {
    public int pageNumber;
    public int pageSize;

    public Long id;
    public GetUnionactivityphotoRequest setpageNumber(int pageNumber){
        this.pageNumber=pageNumber;
        return this;
    }
    public GetUnionactivityphotoRequest setpageSize(int pageSize){
        this.pageSize=pageSize;
        return this;
    }
    public GetUnionactivityphotoRequest setid(Long id){
        this.id=id;
        return this;
    }

    @Override
    public String url() {
        return "http://app.example/Campus/unionactivity/getUnionactivityphoto";
    }


}
