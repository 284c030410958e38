/*
 * Request for saving one chat message. It holds the receiver id, chat type, message type, message
 * text, a banner activity id, a time string and a video image, each set through its public field
 * or a setter that returns this. url() returns the save endpoint.
 */
package com.lanvobex.campus.ui.common.chat.bean.request;

import com.lanvobex.campus.bean.request.post.PostRequest;

public class SaveMessageRequest extends PostRequest {

    public long acceptid;

    public int chattype;

    public int messagestype;

    public String messages;

    /**
     * banneractivityid is an int, unlike the long acceptid, and defaults to 0.
     */
    public int banneractivityid;

    public String time;
    /**
     * time and videoimg are plain strings that stay null unless they are set. No format is checked
     * here.
     */
    public String videoimg;

    /**
     * The parameter is named dynamicid, but it is written into banneractivityid.
     */
    public SaveMessageRequest setBanneractivityid(int dynamicid) {
        this.banneractivityid = dynamicid;
        return this;
    }

    public SaveMessageRequest setTime(String time) {
        this.time = time;
        return this;
    }

    public SaveMessageRequest setVideoImg(String img) {
        this.videoimg = img;
        return this;
    }

    public SaveMessageRequest setAcceptid(long id) {
        this.acceptid = id;
        return this;
    }

    public SaveMessageRequest setChattype(int chattype) {
        this.chattype = chattype;
        return this;
    }

    public SaveMessageRequest setMessagestype(int messagestype) {
        this.messagestype = messagestype;
        return this;
    }

    public SaveMessageRequest setMessages(String messages) {
        this.messages = messages;
        return this;
    }

    @Override
    public String url() {
        return "http://www.school-app.example/Campus/chatmessages/saveChatmessages";
    }
}
