package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that carries an id, invoice text and a remark to the classWallet addInvoice
 * endpoint. The constructor takes id first, while the fields declare invoice first, so callers
 * must follow the constructor's order.
 */
public class AddInvoiceRequest extends PostRequest {
    public String invoice;
    public int id;
    public String remark;

    public AddInvoiceRequest(int id, String invoice, String remark) {
        this.id = id;
        this.invoice = invoice;
        this.remark = remark;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/classWallet/addInvoice";
    }
}
