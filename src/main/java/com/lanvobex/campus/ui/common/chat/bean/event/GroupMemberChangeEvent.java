/*
 * Event that carries one refresh flag, stored by the constructor in a public, non-final field.
 */
package com.lanvobex.campus.ui.common.chat.bean.event;

public class GroupMemberChangeEvent {

    public boolean refresh;

    public GroupMemberChangeEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
