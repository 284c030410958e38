/*
 * Two-outcome callback: onGranted with no data, or onDenied with the list of denied permission
 * strings.
 */
package com.lanvobex.campus.listener;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);
}
