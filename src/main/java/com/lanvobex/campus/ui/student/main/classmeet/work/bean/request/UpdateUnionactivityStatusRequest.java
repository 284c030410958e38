/*
 * Holds a status and an id, both fixed once by the constructor because there are no setters, and
 * returns the fixed endpoint address for the status update.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UpdateUnionactivityStatusRequest extends PostRequest {
    private int status;
    private int id;

    public UpdateUnionactivityStatusRequest(int status, int id) {
        this.status = status;
        this.id = id;
    }

    @Override
    public String url() {
        return String.valueOf("http://www.campus-host.example/Campus/unionactivity/updateUnionactivityStatus");
    }
}
