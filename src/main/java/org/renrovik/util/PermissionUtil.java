/*
 * Checks and requests Android runtime permissions for an Activity. isGranted treats every
 * permission as granted below API 23 and otherwise asks ActivityCompat, and requestPermission
 * relies on it to skip permissions that are already held.
 */
package org.renrovik.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    /**
     * 检查权限
     */
    public static boolean isGranted(Activity activity, String permission) {
        // Short-circuits to true on pre-Marshmallow devices, where permissions are granted at
        // install, so isGranted_ only runs on API 23 and up.
        return !isMarshmallow() || isGranted_(activity, permission);
    }

    //未授权时请求权限
    public static void requestPermission(Activity activity, String permission,
                                         int requestCode) {
        if (!isGranted(activity, permission)) {
            // Android reports the user's answer asynchronously to the activity's
            // onRequestPermissionsResult, tagged with requestCode.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * 判断当前版本是否为6.0及以上
     *
     * @return 当前版本是否为6.0及以上
     */
    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Does no version check, so callers wanting the pre-23 shortcut should use isGranted.
     */
    public static boolean isGranted_(Activity activity, String permission) {
        return ActivityCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

}
