/*
 * Request object whose id is set through a chained setter and stays null if unset; url() returns a
 * fixed address.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetNoUnionjurisdictionRequest extends PostRequest {

    private String id;

    public GetNoUnionjurisdictionRequest setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/unionjurisdiction/getNoUnionjurisdiction";
    }
}
