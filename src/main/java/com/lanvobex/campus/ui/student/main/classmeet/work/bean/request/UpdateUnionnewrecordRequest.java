/*
 * Holds an opinion text, an id and a status, each set through a setter that returns this for
 * chaining, and returns the fixed endpoint address for the update.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UpdateUnionnewrecordRequest extends PostRequest {

    private String opinion;
    /**
     * id and status stay 0 when their setters are skipped.
     */
    private int id;
    private int status;


    public UpdateUnionnewrecordRequest setOpinion(String opinion) {
        this.opinion = opinion;
        return this;
    }

    public UpdateUnionnewrecordRequest setStatus(int status) {
        this.status = status;
        return this;
    }

    public UpdateUnionnewrecordRequest setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return String.valueOf("http://www.campus-host.example/Campus/unionnewpersionwish/updateUnionnewrecord");
    }
}
