/*
 * Request for fetching a group chat's QR code. It carries one private id set through a chained
 * setter.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 获取群二维码
 */
public class GetGroupCodeRequest extends PostRequest {

    /**
     * id defaults to 0 when setId is not called.
     */
    private long id;

    public GetGroupCodeRequest setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/groupchat/getCode";
    }

}
