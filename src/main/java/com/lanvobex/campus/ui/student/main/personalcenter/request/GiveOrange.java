/*
 * Bundles a target user id, an amount and a pay password into a PostRequest for the orangeGet
 * giveOrange endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 请求转送橙皮
 */
public class GiveOrange extends PostRequest {

    /**
     * 用户id
     */
    private long userId;
    /**
     * 发送的橙皮数量
     */
    private int number;
    /**
     * 支付密码
     */
    private String payPassword;
    public GiveOrange(long userId,int number,String payPassword){
        this.userId = userId;
        // number is an int with no check here, so a zero or negative amount passes through
        // unchanged.
        this.number = number;
        this.payPassword = payPassword;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/orangeGet/giveOrange";
    }

}
