// Stand-in for the outside library's PermissionChecker.
package net.youmi.android.libs.common.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    private static boolean has(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasInternet(Context context) {
        return has(context, Manifest.permission.INTERNET);
    }

    public static boolean hasAccessNetworkState(Context context) {
        return has(context, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    public static boolean hasAccessWifiState(Context context) {
        return has(context, Manifest.permission.ACCESS_WIFI_STATE);
    }
}
