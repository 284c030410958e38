/*
 * POST request carrying an identity and an id, both boxed Longs that stay null until their
 * chainable setters run; url() returns the fixed sign-code endpoint.
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetsigncodeRequest extends PostRequest {

    public Long identity;

    public Long id;

    public GetsigncodeRequest setidentity(Long identity) {
        this.identity = identity;
        return this;
    }

    public GetsigncodeRequest setid(Long id) {
        this.id = id;
        return this;
    }


    @Override
    public String url() {
        return "http://app.example/Campus/unionactivitymember/getsigncode";
    }
}
