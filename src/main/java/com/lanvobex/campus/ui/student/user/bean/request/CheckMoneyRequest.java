package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that holds a classFee amount as a string, with no format check, aimed at the
 * classWallet checkMoney endpoint returned by url().
 */
public class CheckMoneyRequest extends PostRequest {
    private String classFee;

    public CheckMoneyRequest(String classFee) {
        this.classFee = classFee;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/classWallet/checkMoney";
    }
}
