// Stand-in for the Minew beacon SDK (com.minew.beacon), a vendor jar not served by Maven Central: the Bluetooth adapter state.
package com.minew.beacon;

public enum BluetoothState {
    BluetoothStateNotSupported,
    BluetoothStatePowerOff,
    BluetoothStatePowerOn
}
