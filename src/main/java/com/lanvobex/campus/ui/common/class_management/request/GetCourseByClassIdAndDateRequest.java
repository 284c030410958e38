/*
 * Request for the counsellor endpoint that returns the courses of one class on one date; both
 * setters return this, so class and date can be set in one chain.
 */
package com.lanvobex.campus.ui.common.class_management.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetCourseByClassIdAndDateRequest extends PostRequest {

    public Long classId;
    /**
     * Kept as a Long like the ids; the unit of the value is not fixed by this class.
     */
    public Long date;

    public GetCourseByClassIdAndDateRequest setclassId(Long classId) {
        this.classId = classId;
        return this;
    }

    public GetCourseByClassIdAndDateRequest setdate(Long date) {
        this.date = date;
        return this;
    }


    @Override
    public String url() {
        return "http://www.server.example/Campus/counsellor/getCourseByClassIdAndDate";
    }
}
