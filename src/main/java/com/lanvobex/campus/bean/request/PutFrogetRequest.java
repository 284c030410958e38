/*
 * Holds a withdrawal of account, amount and payment password, with paypattern chosen by which
 * constructor is used; url() returns the HTTPS withdraw endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class PutFrogetRequest extends PostRequest {

    /**
     *account     是        提现账号
     totalAmount     是        转账金额
     payPassword
     */
    public int paypattern;

    /**
     * 微信号
     */
    public String weixinname;
    public String account;
    public String totalAmount;

    public String payPassword;

    /**
     * Three-argument form sets paypattern to 1 and leaves weixinname null.
     */
    public PutFrogetRequest(String account, String totalAmount, String payPassword) {
        this.account = account;
        this.totalAmount = totalAmount;
        this.payPassword = payPassword;
        paypattern = 1;
    }

    /**
     * Four-argument form sets paypattern to 2 and also stores the WeChat name.
     */
    public PutFrogetRequest(String account, String totalAmount, String payPassword, String weixinname) {
        this.account = account;
        this.totalAmount = totalAmount;
        this.payPassword = payPassword;
        paypattern = 2;
        this.weixinname = weixinname;
    }

    public String url() {
        return String.valueOf("https://www.campus-api.example/Campus/ordersWithdraw/withdraw");
    }
}
