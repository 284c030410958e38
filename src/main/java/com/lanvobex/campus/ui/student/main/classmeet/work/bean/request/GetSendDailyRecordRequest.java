/*
 * Post request for the getSendDailyRecord endpoint. It has the same member id and flag fields as
 * the receive-side request, but its own url.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetSendDailyRecordRequest extends PostRequest {

    private String unionmemberid;
    /**
     * Defaults to 0 if setFlag is not called; the member id stays null if its setter is skipped.
     */
    private int flag;

    public GetSendDailyRecordRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public GetSendDailyRecordRequest setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/uniondaily/getSendDailyRecord";
    }

}
