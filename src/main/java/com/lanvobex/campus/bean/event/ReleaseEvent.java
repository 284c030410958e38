/*
 * Carries the published content text; its REFRESH_CODE is 210, unlike the 200 used by the other
 * events here.
 */
package com.lanvobex.campus.bean.event;

/**
 * 发布成功刷新事件
 */
public class ReleaseEvent {

    public static final int REFRESH_CODE = 210;

    public String content;

    public ReleaseEvent(String content) {
        this.content = content;
    }
}
