/*
 * POST request carrying an id, an imgsstr string and an invoice amount. Each is set by a setter
 * returning this, so the calls can be chained. url() gives the fixed endpoint.
 */
package com.lanvobex.campus.ui.student.main.anassociation.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class UpdateExpendDetailsRequest extends PostRequest {

    private String imgsstr;
    /**
     * Kept as text; no numeric check happens here.
     */
    private String invoicemoney;
    private long id;

    public UpdateExpendDetailsRequest setimgsstr(String imgsstr) {
        this.imgsstr = imgsstr;
        return this;
    }

    public UpdateExpendDetailsRequest setinvoicemoney(String invoicemoney) {
        this.invoicemoney = invoicemoney;
        return this;
    }

    public UpdateExpendDetailsRequest setid(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-service.example/Campus/communitymoneyrecord/updateExpendDetails";
    }

}
