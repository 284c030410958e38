/*
 * Defines a PostRequest with no fields whose url() returns the delAllSellpurchasehistory endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 清空购买记录
 */
public class DelAllSellpurchasehistory extends PostRequest {

    /**
     * Takes no arguments, so this class adds no data of its own.
     */
    public DelAllSellpurchasehistory(){

    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellpurchasehistory/delAllSellpurchasehistory";
    }

}
