// Stand-in for the Minew beacon SDK (com.minew.beacon), a vendor jar not served by Maven Central: has no radio; while scanning it reports, once a second, the beacons placed in BEACONS_IN_RANGE (by a test or a launcher).
package com.minew.beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MinewBeaconManager {
    /** The beacons the manager "sees". */
    public static final List<MinewBeacon> BEACONS_IN_RANGE = new CopyOnWriteArrayList<>();
    private static final long RANGE_INTERVAL_MS = 1000;
    private static MinewBeaconManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MinewBeacon> seen = new ArrayList<>();
    private MinewBeaconManagerListener listener;
    private boolean scanning;
    private final Runnable range = new Runnable() {
        @Override
        public void run() {
            List<MinewBeacon> now = new ArrayList<>(BEACONS_IN_RANGE);
            List<MinewBeacon> appeared = new ArrayList<>(now);
            appeared.removeAll(seen);
            List<MinewBeacon> gone = new ArrayList<>(seen);
            gone.removeAll(now);
            seen.clear();
            seen.addAll(now);
            if (listener != null) {
                if (!appeared.isEmpty()) {
                    listener.onAppearBeacons(appeared);
                }
                if (!gone.isEmpty()) {
                    listener.onDisappearBeacons(gone);
                }
                listener.onRangeBeacons(now);
            }
            handler.postDelayed(this, RANGE_INTERVAL_MS);
        }
    };
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (listener != null) {
                listener.onUpdateState(checkBluetoothState());
            }
        }
    };

    private MinewBeaconManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MinewBeaconManager getInstance(Context context) {
        if (instance == null) {
            instance = new MinewBeaconManager(context);
        }
        return instance;
    }

    public void setDeviceManagerDelegateListener(MinewBeaconManagerListener listener) {
        this.listener = listener;
    }

    /** PowerOn when the device's Bluetooth adapter is on, otherwise (also with no adapter) PowerOff. */
    public BluetoothState checkBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? BluetoothState.BluetoothStatePowerOn : BluetoothState.BluetoothStatePowerOff;
    }

    public void startScan() {
        if (scanning) {
            return;
        }
        scanning = true;
        seen.clear();
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        handler.postDelayed(range, RANGE_INTERVAL_MS);
    }

    public void stopScan() {
        if (!scanning) {
            return;
        }
        scanning = false;
        handler.removeCallbacks(range);
        context.unregisterReceiver(stateReceiver);
    }
}
