/*
 * POST request holding one username string, set through a chainable setter, for the find-user
 * endpoint returned by url().
 */
package com.lanvobex.campus.ui.student.main.secondclass.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class FinduserRequest extends PostRequest {

    public String username;

    public FinduserRequest setusername(String username) {
        this.username = username;
        return this;
    }


    @Override
    public String url() {
        return "http://app.example/Campus/unionactivitymember/finduser";
    }
}
