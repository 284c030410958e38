/*
 * Post request for the myOfficialaccountslist endpoint. It declares no fields of its own and only
 * supplies the url.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class MyOfficialaccountslistRequest extends PostRequest {

    @Override
    public String url() {
        return "http://campus-api.example/Campus/officialaccounts/myOfficialaccountslist";
    }
}
