/*
 * A plain mutable bean with a no-argument constructor and a getter/setter pair for every field, so
 * a JSON library can fill and read it by property name. No field is validated or given a default
 * beyond Java's zeros and nulls.
 */
package com.lanvobex.campus.ui.common.chat.bean;

/**
 * Payload of one live chat message (sent as JSON over the chat channel). notificType 0 carries
 * chat content; other values are notices (2 friends changed, 3 friend removed, 4 and 5 groups
 * changed) that make the receiver reload. For a group message toAppAccount is the group's topic.
 */
public class Msg {

    private String msgId;
    private long timestamp;
    private String fromAccount;
    private String toAppAccount;
    private String fromHeadImg;
    private String userName;
    private String sex;
    private String chatName;
    /**
     * Held as a String here, while ChatMsgBean stores groupId as an int, so copying between the
     * two needs a conversion.
     */
    private String groupId;
    private String content;
    /**
     * The kind of content. This is separate from notificType, which decides whether the message is
     * content at all.
     */
    private int msgType;
    private float voiceTime;
    private String videoImg;
    /**
     * Reads as 0 when the field is absent from the JSON, so a payload without it is treated as
     * chat content.
     */
    private int notificType;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAppAccount() {
        return toAppAccount;
    }

    public void setToAppAccount(String toAppAccount) {
        this.toAppAccount = toAppAccount;
    }

    public String getFromHeadImg() {
        return fromHeadImg;
    }

    public void setFromHeadImg(String fromHeadImg) {
        this.fromHeadImg = fromHeadImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public float getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(float voiceTime) {
        this.voiceTime = voiceTime;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public int getNotificType() {
        return notificType;
    }

    public void setNotificType(int notificType) {
        this.notificType = notificType;
    }
}
