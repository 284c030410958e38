package com.lanvobex.campus.ui.student.user.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * Post request with no fields of its own; it only supplies the myClass myClassInfo endpoint.
 */
public class ClassInfoRequest extends PostRequest{


    @Override
    public String url() {
        return "http://api.campus.example/Campus/myClass/myClassInfo";
    }
}
