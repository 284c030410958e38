/*
 * Post request for the disposeUnionapprove endpoint. Particulars, id and flag are set through
 * setters that each return this, so they can be chained in one expression in any order.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DisposeUnionapproveRequest extends PostRequest {
    /**
     * Stays null if setParticulars is never called, while id and flag stay 0 when their setters
     * are skipped.
     */
    private String particulars;
    private int id;
    private int flag;

    public DisposeUnionapproveRequest setParticulars(String particulars) {
        this.particulars = particulars;
        return this;
    }

    public DisposeUnionapproveRequest setId(int id) {
        this.id = id;
        return this;
    }

    public DisposeUnionapproveRequest setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionapprove/disposeUnionapprove";
    }
}
