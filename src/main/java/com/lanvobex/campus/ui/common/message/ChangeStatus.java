/*
 * Post request that carries a list of message ids and one status code, and names a fixed
 * change-status endpoint through url() for the caller to post the body to.
 */
package com.lanvobex.campus.ui.common.message;

import com.lanvobex.campus.bean.request.post.PostRequest;

import java.util.ArrayList;

public class ChangeStatus extends PostRequest {

    private ArrayList<Integer> ids;
    private int status;
    public ChangeStatus(ArrayList<Integer> ids, int status) {
        this.ids = ids;
        this.status = status;
    }
    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/pushmessages/changeStatus";
    }
}
