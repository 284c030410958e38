// Stand-in for the Minew beacon SDK (com.minew.beacon), a vendor jar not served by Maven Central: a beacon known by its name.
package com.minew.beacon;

public class MinewBeacon {
    private final String name;

    public MinewBeacon(String name) {
        this.name = name;
    }

    public MinewBeaconValue getBeaconValue(BeaconValueIndex index) {
        return new MinewBeaconValue(name);
    }
}
