/*
 * Post request for the deleteWatch endpoint, holding only the id string passed to its constructor.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DeleteWatchRequest extends PostRequest {
    private String id;

    public DeleteWatchRequest(String id) {
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/unionwatch/deleteWatch";
    }
}
