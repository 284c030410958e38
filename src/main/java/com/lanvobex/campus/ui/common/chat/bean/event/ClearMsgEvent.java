/*
 * Event that carries one refresh flag, set by the constructor and kept in a public, non-final
 * field.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

public class ClearMsgEvent {

    public boolean isRefresh;

    public ClearMsgEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
