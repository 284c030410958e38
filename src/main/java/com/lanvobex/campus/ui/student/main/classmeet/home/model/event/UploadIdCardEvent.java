/*
 * Event object carrying a single isRefresh flag, set at construction.
 */
package com.lanvobex.campus.ui.student.main.classmeet.home.model.event;

public class UploadIdCardEvent {

    public boolean isRefresh;

    public UploadIdCardEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
