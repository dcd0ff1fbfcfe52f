package cn.quarirex.zn.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cn.quarirex.zn.app.MyApplication;

import java.util.List;

/**
 * 通用工具
 */
public class CommonUtils {

    public static int dip2px(Context context, int dpValue) {
        return UIUtils.dip2px(context, dpValue);
    }

    /**
     * Device id of this install (Settings.Secure.ANDROID_ID); "" when it cannot be read, since it
     * is sent as a header value.
     */
    public static String getImei() {
        String id = null;
        if (MyApplication.context != null) {
            id = Settings.Secure.getString(MyApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return id == null ? "" : id;
    }

    public static boolean ListNotNull(List<?> list) {
        // True only for a list that is not null and not empty.
        return list != null && list.size() > 0;
    }

    public static boolean StringNotNull(String str) {
        // False for both null and "".
        return !TextUtils.isEmpty(str);
    }

    /**
     * A scheme-relative address ("//host/a.png") gets https; any other address is returned as is.
     */
    public static String getImgURL(String url) {
        if (url != null && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
