/*
 * Event that carries one flag for the red dot on the friends tab. The constructor sets it, and it
 * is declared after the constructor, which Java allows.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

/**
 * 显示好友tab上的小红点
 */
public class ShowRedContactsEvent {

    public ShowRedContactsEvent(boolean isShowRed) {
        this.isShowRed = isShowRed;
    }

    public boolean isShowRed;
}
