/*
 * Request object with an id and an ifcadre value, both set through chained setters; ifcadre stays
 * 0 if never set, and url() returns a fixed address.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetMemberUnionjurisdictionRequest extends PostRequest {

    private String id;

    public GetMemberUnionjurisdictionRequest setId(String id) {
        this.id = id;
        return this;
    }

    private int ifcadre;


    public GetMemberUnionjurisdictionRequest setIfcadre(int ifcadre) {
        this.ifcadre = ifcadre;
        return this;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/unionjurisdiction/getMyUnionjurisdiction";
    }


}
