package com.lanvobex.campus.ui.student.user.bean.event;

/**
 * Carries a single code string, which the constructor sets.
 */
public class WeChatCodeEvent {

    public String code;

    public WeChatCodeEvent(String code) {
        this.code = code;
    }
}
