/*
 * Event that carries a raw JSON string. The constructor stores it without parsing, so a null or
 * malformed string arrives as is.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

public class MessageListEvent {

    public String json;

    public MessageListEvent(String json) {
        this.json = json;
    }
}
