/*
 * Request for the getDynamicuserinfo endpoint; userType and the integer userId are both fixed by
 * the constructor, in that argument order, with no setters.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class GetDynamicuserinfoRequest extends PostRequest {
    private int userType;
    private int userId;
    public GetDynamicuserinfoRequest(int userType,int userId){
        this.userType=userType;
        this.userId=userId;
    }
    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicuserinfo/getDynamicuserinfo";
    }
}
