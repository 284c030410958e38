/*
 * Request for the dynamicuserinfo tasklog endpoint, carrying one integer sort value that only the
 * constructor sets.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class TtasklogRequest extends PostRequest {
    private int sort;
    public TtasklogRequest(int sort){
        this.sort=sort;
    }
    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicuserinfo/tasklog";
    }
}
