/*
 * Request for one page of the bill list from the order getBill endpoint, where pageNumber and
 * pageSize pick the page.
 */
package com.lanvobex.campus.ui.common.paycenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取流水账单
 *
 */

public class GetBillRequest extends PostRequest {
    /**
     * Both fields stay 0 unless their setters are called.
     */
    public int pageNumber;
    public int pageSize;

    @Override
    public String url(){
        return "https://www.school-backend.example/Campus/order/getBill";
    }

    public GetBillRequest setpageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public GetBillRequest setpageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
        return this;
    }




}
