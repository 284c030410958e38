/*
 * Request for the dynamicComment delComment endpoint, carrying one integer comment id fixed at
 * construction with no setter.
 */
package com.lanvobex.campus.ui.student.dynamic.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class DelCommentRequest  extends PostRequest {

    private int commentId;

    public DelCommentRequest(int commentId) {
        this.commentId = commentId;
    }

    @Override
    public String url()  {
        return "https://api.campus.example/Campus/dynamicComment/delComment";
    }
}
