/*
 * Wraps one user id as a primitive long, so it cannot be null.
 */
package com.lanvobex.campus.bean.event;

/**
 * 用户的id事件
 */
public class UseridEvent {
 //用户的Userid
    public long Userid;

    public UseridEvent(long Userid) {
        this.Userid = Userid;
    }
}
