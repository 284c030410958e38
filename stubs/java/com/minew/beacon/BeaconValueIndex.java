// Stand-in for the Minew beacon SDK (com.minew.beacon), a vendor jar not served by Maven Central: which value of a beacon to read.
package com.minew.beacon;

public enum BeaconValueIndex {
    MinewBeaconValueIndex_Name
}
