package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request that passes a code string to the weiXinSendAuth getWeiXinInfo endpoint returned by
 * url().
 */
public class GetWeChatInfoRequest extends PostRequest{

    private String code;

    public GetWeChatInfoRequest(String code) {
        this.code = code;
    }

    @Override
    public String url() {
        return "http://api.campus.example/Campus/weiXinSendAuth/getWeiXinInfo";
    }
}
