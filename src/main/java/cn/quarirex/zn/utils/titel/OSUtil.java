package cn.quarirex.zn.utils.titel;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 系统 ROM 判断
 */
public class OSUtil {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    /**
     * MIUI sets its version name as a system property; other systems leave it empty.
     */
    public static boolean isMIUI() {
        try {
            // SystemProperties is not public API, so it is reached by reflection. Any failure
            // along the way reads as "not MIUI".
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            String versionName = (String) get.invoke(null, KEY_MIUI_VERSION_NAME);
            return !TextUtils.isEmpty(versionName);
        } catch (Exception e) {
            return false;
        }
    }
}
