/*
 * Request object holding a string of jurisdiction ids and a target id, both fixed in the
 * constructor, with url() returning a fixed endpoint address.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class ChanageUnionjurisdictionRequest extends PostRequest {

    private String unionjurisdictionids;
    private String id;

    public ChanageUnionjurisdictionRequest(String unionjurisdictionids, String id) {
        this.unionjurisdictionids = unionjurisdictionids;
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/unionjurisdiction/updateUnionjurisdiction";
    }
}
