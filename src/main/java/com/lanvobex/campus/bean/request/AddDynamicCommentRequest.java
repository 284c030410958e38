/*
 * Builds the parameters for posting a comment on a dynamic item through chained setters, each
 * returning this, and names the comment endpoint.
 */
package com.lanvobex.campus.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class AddDynamicCommentRequest extends PostRequest {

    /**
     * userId	否		用户ID
     * dynamicId	否		动态ID
     * pid	否		动态备注的ID
     * content	否		评论内容
     */

    public String userId;
    public String dynamicId;
    public String pid;
    public String content;

    /**
     * Not one of the four parameters listed above; it keeps a list position alongside them.
     */
    public int position;

    public AddDynamicCommentRequest setPosition(int position) {
        this.position = position;
        return this;
    }

    public AddDynamicCommentRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AddDynamicCommentRequest setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
        return this;
    }

    public AddDynamicCommentRequest setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public AddDynamicCommentRequest setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Returns a fixed endpoint, so every instance posts to the same comment path.
     */
    public String url() {
        return "http://www.campus-api.example/Campus/user/dynamicComment/comment";
    }
}
