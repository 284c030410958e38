// Stand-in for the Minew beacon SDK (com.minew.beacon), a vendor jar not served by Maven Central: one value read from a beacon.
package com.minew.beacon;

public class MinewBeaconValue {
    private final String stringValue;

    MinewBeaconValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
