package cn.quarirex.zn.upphoto.utils;

import android.widget.Toast;

import cn.quarirex.zn.app.MyApplication;

/**
 * Toasts on the application context, so callers need no Context.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        // This relies on MyApplication.context being set by the time of the call.
        Toast.makeText(MyApplication.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.context, msg, Toast.LENGTH_LONG).show();
    }
}
