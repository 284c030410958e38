/*
 * Paged POST request for second-class apply records; it has the same four fields and setter names
 * as GetActivitylogRequest but a different endpoint, and all setters return this.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetSecondclassapplyrecordRequest extends PostRequest {


    public int pagenumber;
    public int pagesize;

    /**
     * userid is boxed and stays null until setUserid runs, while pagenumber, pagesize and year
     * default to 0.
     */
    public Long userid;
    public int year;

    public GetSecondclassapplyrecordRequest setpageNumber(int pagenumber) {
        this.pagenumber = pagenumber;
        return this;
    }

    public GetSecondclassapplyrecordRequest setpagepagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public GetSecondclassapplyrecordRequest setyear(int year) {
        this.year = year;
        return this;
    }

    public GetSecondclassapplyrecordRequest setUserid(Long userid) {
        this.userid = userid;
        return this;
    }


    @Override
    public String url() {

        return "http://app.example/Campus/secondclassapplyrecord/getSecondclassapplyrecord";
    }
}
