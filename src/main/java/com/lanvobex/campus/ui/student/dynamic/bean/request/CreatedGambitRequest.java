/*
 * Request object for the dynamicGambit createdGambit endpoint; the name is fixed at construction
 * and has no setter.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class CreatedGambitRequest  extends PostRequest {
    private String name;
    public CreatedGambitRequest(String name){
        this.name=name;
    }
    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicGambit/createdGambit";
    }
}
