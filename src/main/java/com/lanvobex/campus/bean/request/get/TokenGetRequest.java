/*
 * Abstract base for GET requests that carry the requesting user's id.
 */
package com.lanvobex.campus.bean.request.get;

public abstract class TokenGetRequest extends GetRequest{

    public String userId;

    public TokenGetRequest(String userId) {
        this.userId = userId;
    }
}
