/*
 * Wraps one public boolean that is set only through its constructor and read directly by
 * receivers.
 */
package com.lanvobex.campus.bean.event;

/**
 *   修改橙舍采集站成员
 */
public class OrangeAcquisitionStationEvent {

    /**
     * 是不是橙舍采集站的人
     */
    public boolean isOrangeAcquisitionStation;

    public OrangeAcquisitionStationEvent(boolean isOrangeAcquisitionStation){
        this.isOrangeAcquisitionStation = isOrangeAcquisitionStation;
    }
}
