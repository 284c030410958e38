/*
 * Builds a comment request for the dynamicComment comment endpoint: each setter stores one field
 * and returns this, so calls chain in any order before the request is sent. Fields never set keep
 * their defaults, null for the strings and 0 for userType and pid.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DynamicCommentRequest extends PostRequest {
    private  int userType;
    private String userId;

    public DynamicCommentRequest setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public DynamicCommentRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public DynamicCommentRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    public DynamicCommentRequest setContent(String content) {
        this.content = content;
        return this;
    }

    public DynamicCommentRequest setPid(int pid) {
        this.pid = pid;
        return this;
    }

    private String dynamicId;
    private String content;
    private int pid;

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicComment/comment";
    }
}
