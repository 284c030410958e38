/*
 * A Serializable comment record. It pairs the p-prefixed puname and puserId with the unprefixed
 * uname and userId, and carries its own id and pid, the author's avatar and the comment text.
 */
package com.lanvobex.campus.bean;

import java.io.Serializable;

public class CommentBean implements Serializable {

    public String puname;
    public long createdDate;
    /**
     * The ids use the Long wrapper, so each can be null, whereas createdDate is a primitive and
     * defaults to 0.
     */
    public Long puserId;
    public String uname;
    public Long pid;
    public Long id;
    public Long userId;
    public String headImgUrl;
    public String content;

    public CommentBean(){

    }

    /**
     * Sets every field except headImgUrl, which stays null unless it is assigned afterwards.
     */
    public CommentBean(String puname, long createdDate, Long puserId,String uname,Long pid,Long id,Long userId, String content) {
        this.puname = puname;
        this.createdDate = createdDate;
        this.puserId = puserId;
        this.uname = uname;
        this.pid = pid;
        this.id = id;
        this.userId = userId;
        this.content = content;
    }
}
