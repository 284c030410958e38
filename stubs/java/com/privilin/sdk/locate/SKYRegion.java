// Stand-in for the PriviLin indoor-location SDK (not served by any registry): just what RegionMonitor calls.
package com.privilin.sdk.locate;

/**
 * 监测区域；"FALSE_DEVICE_ADDRESS"、"FALSE_PROXIMITY_UUID" 与 -1 表示该项不限
 */
public class SKYRegion {
    private final String identifier;
    private final String deviceAddress;
    private final String proximityUUID;
    private final int major;
    private final int minor;

    public SKYRegion(String identifier, String deviceAddress, String proximityUUID, int major, int minor) {
        this.identifier = identifier;
        this.deviceAddress = deviceAddress;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    public SKYRegion(SKYRegion region) {
        this(region.identifier, region.deviceAddress, region.proximityUUID, region.major, region.minor);
    }

    public String getIdentifier() {
        return identifier;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SKYRegion)) {
            return false;
        }
        SKYRegion other = (SKYRegion) o;
        return major == other.major && minor == other.minor
                && equal(identifier, other.identifier)
                && equal(deviceAddress, other.deviceAddress)
                && equal(proximityUUID, other.proximityUUID);
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = identifier == null ? 0 : identifier.hashCode();
        result = 31 * result + (deviceAddress == null ? 0 : deviceAddress.hashCode());
        result = 31 * result + (proximityUUID == null ? 0 : proximityUUID.hashCode());
        return 31 * (31 * result + major) + minor;
    }
}
