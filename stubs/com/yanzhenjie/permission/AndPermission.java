// Stand-in for AndPermission 2.0.0-rc (com.yanzhenjie.permission): asks the framework for runtime
// permissions and reports them to onGranted / onDenied; tells permissions the user has turned down for
// good; opens the app's system settings page.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AndPermission {

    public static Options with(Context context) {
        return new Options(context);
    }

    /**
     * True when one of the permissions is denied and the system will no longer ask for it, so only the
     * settings page can grant it.
     */
    public static boolean hasAlwaysDeniedPermission(Context context, List<String> deniedPermissions) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        for (String permission : deniedPermissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static SettingService permissionSetting(Context context) {
        return new SettingService(context);
    }
}
