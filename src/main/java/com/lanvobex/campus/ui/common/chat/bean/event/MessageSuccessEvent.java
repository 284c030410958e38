/*
 * Event that pairs an int message type with a message string. Both are stored unchanged by the
 * constructor.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

public class MessageSuccessEvent {
    public int msgType;
    public String msg;
    public MessageSuccessEvent(int msgType, String msg) {
        this.msgType = msgType;
        this.msg = msg;
    }
}
