/*
 * Unlike its neighbours, this class stores its value in a field named id, set through the
 * chainable setId; url() returns a fixed endpoint.
 */
package com.lanvobex.campus.ui.common.card.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetDatereWardRequest extends PostRequest {

    private int id;

    public GetDatereWardRequest setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.schoolapp.example/Campus/moringactivitysign/getDatereward";
    }
}
