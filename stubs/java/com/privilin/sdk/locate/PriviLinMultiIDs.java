// Stand-in for the PriviLin indoor-location SDK (not served by any registry): just what RegionMonitor calls.
package com.privilin.sdk.locate;

import java.util.List;

/**
 * 同一设备地址广播的多个iBeacon
 */
public class PriviLinMultiIDs {
    private final String deviceAddress;
    private final List<PriviLin> beaconList;

    public PriviLinMultiIDs(String deviceAddress, List<PriviLin> beaconList) {
        this.deviceAddress = deviceAddress;
        this.beaconList = beaconList;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public List<PriviLin> getBeaconList() {
        return beaconList;
    }
}
