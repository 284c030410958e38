/*
 * Request for one page of push notifications, sent to the fixed endpoint from url(), carrying
 * pageSize and pageNumber as its paging values.
 */
package com.lanvobex.campus.ui.common.message;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class PushListlist extends PostRequest {

    @Override
    public String url() {
        return "https://www.campus-host.example/Campus/pushmessages/pushList";
    }

    public PushListlist(int pageSize, int pageNumber) {
        this.pageSize=pageSize;
        this.pageNumber=pageNumber;
    }

    private int pageSize;
    private int pageNumber;

}
