/*
 * Post request for the getReceiveDailyRecord endpoint. It has the same member id and flag fields
 * as the send-side and draft daily requests, but a different url.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetReceiveDailyRecordRequest extends PostRequest {

    private String unionmemberid;
    /**
     * Defaults to 0 if setFlag is not called; the member id stays null if its setter is skipped.
     */
    private int flag;

    public GetReceiveDailyRecordRequest setUnionmemberid(String unionmemberid) {
        this.unionmemberid = unionmemberid;
        return this;
    }

    public GetReceiveDailyRecordRequest setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public String url() {
        return "http://campus-api.example/Campus/uniondaily/getReceiveDailyRecord";
    }
}
