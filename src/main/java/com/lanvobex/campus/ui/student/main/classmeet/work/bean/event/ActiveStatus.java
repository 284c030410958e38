/*
 * Event object carrying one flag, refresh, set at construction and still publicly writable
 * afterwards.
 */
package com.lanvobex.campus.ui.student.main.classmeet.work.bean.event;

public class ActiveStatus {
    public boolean refresh;

    public ActiveStatus(boolean refresh) {
        this.refresh = refresh;
    }
}
