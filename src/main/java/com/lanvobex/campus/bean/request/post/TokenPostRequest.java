/*
 * Abstract base for POST requests that carry the requesting user's id.
 */
package com.lanvobex.campus.bean.request.post;

public abstract class TokenPostRequest extends PostRequest {

    public String userId;

    public TokenPostRequest(String userId) {
        this.userId = userId;
    }
}
