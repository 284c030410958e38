package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request for the classWallet withdraw endpoint. The constructor takes the reasons text first
 * and the classFee amount second, both as strings.
 */
public class ClasswithdrawRequest extends PostRequest{
    public String reasons;
    public String classFee;

    public ClasswithdrawRequest(String reasons, String classFee) {
        this.reasons = reasons;
        this.classFee = classFee;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/classWallet/withdraw";
    }
}
