/*
 * Paged POST request for activity log entries: pagenumber and pagesize select the page, while
 * userid and year narrow the results; every setter returns this.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetActivitylogRequest extends PostRequest {


    public int pagenumber;
    public int pagesize;

    /**
     * userid is a boxed Long and stays null if unset, whereas the int fields pagenumber, pagesize
     * and year default to 0.
     */
    public Long userid;
    public int year;

    /**
     * setpageNumber writes the all-lowercase pagenumber field.
     */
    public GetActivitylogRequest setpageNumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public GetActivitylogRequest setpagepagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public GetActivitylogRequest setyear(int year) {
        this.year = year;
        return this;
    }

    public GetActivitylogRequest setUserid(Long userid) {
        this.userid = userid;
        return this;
    }


    @Override
    public String url() {

        return "http://app.example/Campus/unionactivitymember/getActivitylog";
    }
}
