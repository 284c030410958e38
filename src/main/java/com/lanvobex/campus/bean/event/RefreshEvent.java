/*
 * Carries an int status code, with REFRESH_CODE as one named value for it.
 */
package com.lanvobex.campus.bean.event;

public class RefreshEvent {
    public static final int REFRESH_CODE = 200;

    public int code;

    public RefreshEvent(int code){
        this.code = code;
    }
}
