/*
 * A POST request object that holds an integer id and returns a fixed endpoint URL, which names an
 * update of whether a union member's mobile number is shown.
 */
package com.lanvobex.campus.ui.student.main.classmeet.card;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UpdateIsShowMobileRequest extends PostRequest {

    private int id;

    public UpdateIsShowMobileRequest(int id) {
        this.id = id;
    }

    @Override
    public String url() {
        return "http://campus.example/Campus/unionmember/updateIsShowMobile";
    }
}
