/*
 * Runs one-shot, high-accuracy location requests through a single lazily built AMap client held by
 * a process-wide singleton. Each location() call starts one request. The result is published as a
 * LocationEvent on RxBus: STATE_SUCCESS on a good fix and STATE_FINISH otherwise.
 * destroyLocation() releases the client, and the next location() call builds a new one.
 */
package com.lanvobex.campus.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lanvobex.campus.bean.event.LocationEvent;

/**
 * 高德单次定位，结果通过RxBus发出LocationEvent
 */
public class AMapLocationUtils {
    /**
     * volatile makes the double-checked locking in getInstance() see a fully built instance.
     */
    private static volatile AMapLocationUtils mInstance;
    private AMapLocationClient mClient;

    public static AMapLocationUtils getInstance() {
        if (mInstance == null) {
            synchronized (AMapLocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new AMapLocationUtils();
                }
            }
        }
        return mInstance;
    }

    public void location(Context context) {
        if (mClient == null) {
            // Uses the application context, so the client does not keep the calling Activity
            // alive.
            mClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Once mode yields a single result per startLocation(), so each location() call posts
            // one event.
            option.setOnceLocation(true);
            mClient.setLocationOption(option);
            mClient.setLocationListener(location -> {
                // Error code 0 means a usable fix.
                if (location != null && location.getErrorCode() == 0) {
                    RxBus.getInstance().post(new LocationEvent(LocationEvent.STATE_SUCCESS).setLocation(location));
                } else {
                    LogUtil.e("location error: " + (location == null ? "null" : location.getErrorInfo()));
                    // On failure the event still carries the location, which may be null, so
                    // subscribers can stop waiting.
                    RxBus.getInstance().post(new LocationEvent(LocationEvent.STATE_FINISH).setLocation(location));
                }
            });
        }
        mClient.startLocation();
    }

    public void stopLocation() {
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (mClient != null) {
            mClient.onDestroy();
            // Cleared so the next location() call rebuilds and reconfigures the client.
            mClient = null;
        }
    }
}
