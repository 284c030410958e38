/*
 * Holds one beacon's code and its distance; reset copies both fields from another instance,
 * overwriting this one's values.
 */
package com.lanvobex.campus.utils;

public class IBeaconView {

    public String ibeaconcode;// 设备编码

    public Double ibeacondistance;// 距离设备的距离

    public void setIbeaconcode(String ibeaconcode) {
        this.ibeaconcode = ibeaconcode;
    }

    public String getIbeaconcode() {
        return ibeaconcode;
    }

    public void reset(IBeaconView ibeaconView) {
        this.ibeaconcode = ibeaconView.ibeaconcode;
        this.ibeacondistance = ibeaconView.ibeacondistance;
    }

}
