/*
 * Shows a short toast with the given text, and does nothing when the context is null.
 */
package cn.quarirex.zn.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastShow {

    public static void toastShow(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
