/*
 * Wraps one boolean; the explicit super() only runs Object's constructor.
 */
package com.lanvobex.campus.bean.event;

public class LoginEvent {

    /**
     * 是否需要退出
     */
    public boolean isExit;

    /**
     * @param isExit    是否需要退出
     */
    public LoginEvent(boolean isExit) {
        super();
        this.isExit = isExit;
    }
}
