// Stand-in for the PriviLin indoor-location SDK (not served by any registry): just what RegionMonitor calls.
package com.privilin.sdk.locate;

/**
 * 扫描到的一个iBeacon
 */
public class PriviLin {
    private final String deviceAddress;
    private final String proximityUUID;
    private final int major;
    private final int minor;
    private final int rssi;

    public PriviLin(String deviceAddress, String proximityUUID, int major, int minor, int rssi) {
        this.deviceAddress = deviceAddress;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public String getProximityUUID() {
        return proximityUUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }
}
