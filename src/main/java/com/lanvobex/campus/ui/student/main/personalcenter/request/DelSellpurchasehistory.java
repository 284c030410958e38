/*
 * Holds a list of integer ids for a PostRequest aimed at the delSellpurchasehistory endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.ArrayList;

/**
 * 批量删除购买记录
 */
public class DelSellpurchasehistory extends PostRequest {

    private ArrayList<Integer> ids;
    public DelSellpurchasehistory(ArrayList<Integer> ids){
        // Keeps the caller's list reference, so later edits to that list show up here.
        this.ids = ids;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/sellpurchasehistory/delSellpurchasehistory";
    }

}
