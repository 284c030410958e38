/*
 * Wraps a single jump flag set by the constructor; the explicit super() only invokes Object's
 * constructor.
 */
package com.lanvobex.campus.bean.event;

public class ZxingCodeEvent {

    /**
     * 是否需要跳转
     */
    public boolean isIntent;

    /**
     * @param isIntent    是否需要跳转
     */
    public ZxingCodeEvent(boolean isIntent) {
        super();
        this.isIntent = isIntent;
    }
}
