package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that sends a new class head image URL, given as headimgurl, to the myClass
 * updateClassHeadImgUrl endpoint.
 */
public class UpdateClassHeadRequest extends PostRequest {
    public String headimgurl;

    public UpdateClassHeadRequest(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/myClass/updateClassHeadImgUrl";
    }
}
