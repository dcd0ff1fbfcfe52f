/*
 * Writes network log lines to the Android log under one fixed tag unless a tag is given.
 * String.valueOf turns a null message into the text "null" instead of failing.
 */
package cn.quarirex.zn.rxnet.utils;

import android.util.Log;

/**
 * 网络日志输出
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Logs the throwable's text together with its stack trace.
     */
    public static void d(Throwable e) {
        Log.d(TAG, String.valueOf(e), e);
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
