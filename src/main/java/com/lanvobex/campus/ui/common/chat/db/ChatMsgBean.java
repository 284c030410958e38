/*
 * A greenDAO entity. Its annotations drive the generated ChatMsgBeanDao, which DaoMaster creates a
 * table for and registers, and each field maps to a column. The full constructor and the empty one
 * are the two ways to build a row: all values at once, or field by field through the setters.
 * Booleans use get-prefixed accessors such as getIsTop.
 */
package com.lanvobex.campus.ui.common.chat.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One row of the conversation list: a friend ("member") or a group chat of the signed-in user.
 */
@Entity
public class ChatMsgBean {

    private String headImg;
    private String chatName;
    @Id
    private Long chatId;
    /**
     * ShareMemberActivity queries with ChatCommonFragment.CHAT_TYPE_MEMBER on this field to list
     * friend conversations only.
     */
    private String chatType;
    private String lastMsg;
    private int unreadCount;
    private long chatDate;
    /**
     * The owning account. ShareMemberActivity queries with UserHelper.getUserId(), so rows are
     * scoped by this owner.
     */
    private long userId;
    /**
     * An int here, while Msg carries groupId as a String.
     */
    private int groupId;
    private boolean isTop;
    private boolean isShield;
    private String sex;
    private String groupuserNumber;

    /**
     * Arguments follow field order exactly. Several neighbours share a type, such as the two
     * booleans and the many Strings, so a swapped argument compiles silently.
     */
    public ChatMsgBean(String headImg, String chatName, Long chatId, String chatType,
                       String lastMsg, int unreadCount, long chatDate, long userId, int groupId,
                       boolean isTop, boolean isShield, String sex, String groupuserNumber) {
        this.headImg = headImg;
        this.chatName = chatName;
        this.chatId = chatId;
        this.chatType = chatType;
        this.lastMsg = lastMsg;
        this.unreadCount = unreadCount;
        this.chatDate = chatDate;
        this.userId = userId;
        this.groupId = groupId;
        this.isTop = isTop;
        this.isShield = isShield;
        this.sex = sex;
        this.groupuserNumber = groupuserNumber;
    }

    /**
     * Primitive fields start at 0 or false when built this way, until a setter runs.
     */
    public ChatMsgBean() {
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getChatName() {
        return this.chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public Long getChatId() {
        return this.chatId;
    }

    public void setChatId(Long chatId) {
        this.chatId = chatId;
    }

    public String getChatType() {
        return this.chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getLastMsg() {
        return this.lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getChatDate() {
        return this.chatDate;
    }

    public void setChatDate(long chatDate) {
        this.chatDate = chatDate;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Named getIsTop and setIsTop after the field isTop, not as a plain isTop getter.
     */
    public boolean getIsTop() {
        return this.isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getIsShield() {
        return this.isShield;
    }

    public void setIsShield(boolean isShield) {
        this.isShield = isShield;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGroupuserNumber() {
        return this.groupuserNumber;
    }

    public void setGroupuserNumber(String groupuserNumber) {
        this.groupuserNumber = groupuserNumber;
    }
}
