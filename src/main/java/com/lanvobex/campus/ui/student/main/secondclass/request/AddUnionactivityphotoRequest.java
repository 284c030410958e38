/*
 * POST request pairing an activityphoto string with a Long id, built through chainable setters
 * that each return this.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AddUnionactivityphotoRequest extends PostRequest {
    public String activityphoto;
    public Long id;

    public AddUnionactivityphotoRequest setactivityphoto(String activityphoto) {
        this.activityphoto = activityphoto;
        return this;
    }

    public AddUnionactivityphotoRequest setid(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns the fixed add-photo endpoint, regardless of which fields are set.
     */
    @Override
    public String url() {
        return "http://app.example/Campus/unionactivity/addUnionactivityphoto";
    }




}
