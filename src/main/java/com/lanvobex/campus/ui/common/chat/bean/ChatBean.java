package com.lanvobex.campus.ui.common.chat.bean;

/**
 * Holds one chat line. msgType is an int here, sample 2.
 */
public class ChatBean {

    /**
     * chatMsg : 文字
     * msgType : 2
     * userImg :
     * userName : cd
     */

    public String chatMsg;
    public int msgType;
    public String userImg;
    public String userName;
}
