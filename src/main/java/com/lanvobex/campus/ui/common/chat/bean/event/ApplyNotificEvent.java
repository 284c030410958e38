/*
 * Event that carries a refresh flag and an int notification type. The constructor sets both public
 * fields, and they can be reassigned later.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

public class ApplyNotificEvent {
    public boolean isRefresh;
    public int notificType;

    public ApplyNotificEvent(boolean isRefresh, int notificType) {
        this.isRefresh = isRefresh;
        this.notificType = notificType;
    }
}
