/*
 * Request for refusing a friend application. It carries one public id, set directly or through a
 * chained setter.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 拒绝添加请求好友
 */
public class RefusdFriendsRequest extends PostRequest {
    /**
     * id defaults to 0 when it is not set.
     */
    public long id;

    public RefusdFriendsRequest setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/friendrequest/refused";
    }

}
