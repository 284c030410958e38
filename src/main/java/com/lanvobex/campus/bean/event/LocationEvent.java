/*
 * Reports a location state code and, optionally, the AMapLocation result attached afterwards.
 */
package com.lanvobex.campus.bean.event;

import com.amap.api.location.AMapLocation;

public class LocationEvent {

    //定位已完成
    public static final int STATE_FINISH = 102;
    //定位成功
    public static final int STATE_SUCCESS = 103;

    public int code;

    public AMapLocation location;
    public LocationEvent(int code) {
        this.code = code;
    }

    /**
     * Returns this so a result can be chained onto construction, e.g. new
     * LocationEvent(STATE_SUCCESS).setLocation(loc); location stays null otherwise.
     */
    public LocationEvent setLocation(AMapLocation location){
        this.location = location;
        return this;
    }
}
