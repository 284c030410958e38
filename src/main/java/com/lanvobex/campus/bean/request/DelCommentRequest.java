/*
 * POST request whose JSON body carries the comment id; setCommentId returns this for chaining.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

/**
 * 删除动态评论，返回该动态剩下的评论
 */
public class DelCommentRequest extends PostRequest {

    public String commentId;

    public DelCommentRequest setCommentId(String commentId) {
        this.commentId = commentId;
        return this;
    }

    @Override
    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamicComment/removed";
    }
}
