/*
 * Holds one friend row for the MEMBER_BEAN table: a nullable Long key plus name, note and avatar
 * URL strings, read and written through getters and setters by MemberBeanDao.
 */
package com.lanvobex.campus.ui.common.chat.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A friend of the signed-in user (from /Campus/friend/getAllFriend); note is the remark name.
 */
@Entity
public class MemberBean {

    /**
     * Stored in the _id column, so a null userId lets SQLite assign the key on insert.
     */
    @Id
    private Long userId;
    private String name;
    private String note;
    private String headImgUrl;

    /**
     * Argument order matches the table's column order, which MemberBeanDao.readEntity relies on.
     */
    public MemberBean(Long userId, String name, String note, String headImgUrl) {
        this.userId = userId;
        this.name = name;
        this.note = note;
        this.headImgUrl = headImgUrl;
    }

    /**
     * Leaves every field null, for code that fills the object through its setters.
     */
    public MemberBean() {
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getHeadImgUrl() {
        return this.headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
