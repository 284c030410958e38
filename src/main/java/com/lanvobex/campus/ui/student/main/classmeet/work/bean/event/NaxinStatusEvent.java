/*
 * Event object pairing a refresh flag with an integer status, both given to the constructor.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.event;

public class NaxinStatusEvent {
    public boolean isRefresh;
    public int status;
    /**
     * The constructor does not set this, so it stays 0 until a caller assigns it directly.
     */
    public int position;
    public NaxinStatusEvent(boolean isRefresh, int status) {
        this.isRefresh = isRefresh;
        this.status = status;
    }
}
