/*
 * Checks and requests the runtime permissions listed in PERMISSIONS, which holds only
 * READ_PHONE_STATE.
 */
package vmax.com.emplogin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

public class PermissionHandler {
    private static String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Identifies this request in the activity's onRequestPermissionsResult callback.
     */
    public static final int REQ_CODE = 467;

    /**
     * Returns true only if every listed permission is granted, stopping at the first one that is
     * not.
     */
    public static boolean isAllPermissionsGranted(@NonNull Context context) {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The user's answer arrives later through the activity callback, so check
     * isAllPermissionsGranted again then rather than assume success.
     */
    public static void reqAppPermissions(@NonNull Activity context) {
        ActivityCompat.requestPermissions(context, PERMISSIONS, REQ_CODE);
    }

    public static void handlePermissionResult(Runnable task) {
    }

}
