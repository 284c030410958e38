/*
 * Packs a head image address, signature, sex and nickname, all strings, into a PostRequest for the
 * user updateUserInfo endpoint.
 */
package com.lanvobex.campus.ui.student.main.personalcenter.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 橙圈修改用户个人信息
 */
public class UpdateUserInfoRequest extends PostRequest {
    /**
     * 头像地址
     */
    private String  headImgUrl;
    /**
     * 个性签名
     */
    private String signature;
    /**
     * 性别
     */
    private String sex;
    /**
     * 昵称
     */
    private String nickname;

    public UpdateUserInfoRequest(String headImgUrl, String signature, String sex, String nickname){
        // Four String parameters in a row mean the compiler cannot catch a swapped pair. sex is a
        // String here, as in RecordsBean.getSex.
        this.headImgUrl = headImgUrl;
        this.signature = signature;
        this.sex = sex;
        this.nickname = nickname;
    }
    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/updateUserInfo";
    }

}
