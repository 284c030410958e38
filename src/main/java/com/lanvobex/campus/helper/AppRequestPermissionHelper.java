/*
 * Requests Android runtime permissions for an activity under one fixed request code. When the
 * activity forwards the result, the helper splits it into granted and refused permission names and
 * passes them to a registered callback. The callback must be set before the result arrives, or the
 * result is not consumed.
 */
package com.lanvobex.campus.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public class AppRequestPermissionHelper {

    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 10011;

    private Activity mActivity;
    private OnRequestPermissionsResultCallback mCallback;

    public AppRequestPermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Returns false, leaving the result to other handlers, when the code is not this helper's,
        // no callback is set, or the result arrays are empty.
        if (requestCode != REQUEST_WRITE_EXTERNAL_STORAGE
                || mCallback == null
                || grantResults.length == 0) return false;

        ArrayList<String> success = new ArrayList<>();
        ArrayList<String> refuse = new ArrayList<>();

        // Example: permissions [A, B] with results [GRANTED, DENIED] give success [A] and refuse
        // [B]; both callbacks run, success first, and an empty list is never delivered.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                success.add(permissions[i]);
            } else {
                refuse.add(permissions[i]);
            }
        }
        if (success.size() > 0) {
            mCallback.success(success);
        }

        if (refuse.size() > 0) {
            mCallback.refuse(refuse);
        }
        return true;
    }

    public void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_WRITE_EXTERNAL_STORAGE);
    }

    public boolean checkSelfPermission(String permission) {
        int granted = ContextCompat.checkSelfPermission(mActivity, permission);
        // Returns true when the permission is not yet granted, meaning a request is still needed.
        return granted != PackageManager.PERMISSION_GRANTED;
    }

    public void setOnRequestPermissionsResultCallback(OnRequestPermissionsResultCallback callback) {
        this.mCallback = callback;
    }

    public interface OnRequestPermissionsResultCallback {
        void success(ArrayList<String> permissions);

        void refuse(ArrayList<String> permissions);
    }
}
