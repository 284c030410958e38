/*
 * Carries a refresh flag together with the channel number that the refresh concerns.
 */
package com.lanvobex.campus.bean.event;

/**
 * 频道切换,是否需要刷新
 */
public class LifeEvent {

    //是否刷新
    public boolean isRefresh;

    //频道
    public int Dynamic_Type;

    public LifeEvent(boolean isRefresh, int dynamic_Type) {
        this.isRefresh = isRefresh;
        Dynamic_Type = dynamic_Type;
    }
}
