/*
 * Event that wraps one chat record together with a chat type and a boolean flag. The constructor
 * stores all three values as given, does no null check on the record, and does not check that the
 * type is one of the two constants.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

import com.lanvobex.campus.ui.common.chat.bean.Messages;

public class MainMessageEvent {
    /**
     * 单聊和群聊类型
     */
    public static final int MEMBER_TYPE = 1;
    /**
     * The two chat-type codes are 1 and 2. chatType is a plain int, so any other value passes
     * through unchanged.
     */
    public static final int GROUP_TYPE = 2;
    /**
     * 消息
     */
    public Messages.RecordsBean chatMsg;

    /**
     * 聊天类型
     */
    public int chatType;

    /**
     * 当前是否在聊天页面
     */
    public boolean isServerAck;

    public MainMessageEvent(Messages.RecordsBean chatMsg, int chatType, boolean isServerAck) {
        this.chatMsg = chatMsg;
        this.chatType = chatType;
        this.isServerAck = isServerAck;

    }
}
