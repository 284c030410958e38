/*
 * Pairs a string id with a name. Both are set by the constructor but remain public and mutable.
 */
package com.lanvobex.campus.bean;

public class CommentUser {
    public String mId;
    public String mName;

    public CommentUser(String id, String name) {
        mId = id;
        mName = name;
    }
}
