/*
 * Stores key/value data in three private SharedPreferences files, and the method called decides
 * the file. The plain string and list methods use the user data file, the web methods use the
 * config file, and putConsignment uses the consignment file. Writes go through apply, so they
 * reach disk in the background, but reads of the same file see the new value at once. A list is
 * stored as a JSON string under its key, so putList and getDataList must use the same key.
 */
package cn.quarirex.zn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 工具：登录等用户数据存在 sp_data，网页/版本等配置存在 sp_web，
 * 寄售筛选条件存在 sp_consignment，各自可单独清除
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_data";
    private static final String FILE_NAME_WEB = "sp_web";
    private static final String FILE_NAME_CONSIGNMENT = "sp_consignment";

    private static SharedPreferences getSp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getSp(context, FILE_NAME).edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is not stored.
     */
    public static String getString(Context context, String key) {
        return getSp(context, FILE_NAME).getString(key, "");
    }

    public static void putStringweb(Context context, String key, String value) {
        getSp(context, FILE_NAME_WEB).edit().putString(key, value).apply();
    }

    public static String getStringweb(Context context, String key) {
        return getSp(context, FILE_NAME_WEB).getString(key, "");
    }

    public static void putBooleanweb(Context context, String key, boolean value) {
        getSp(context, FILE_NAME_WEB).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false when the key is not stored.
     */
    public static boolean getBooleanweb(Context context, String key) {
        return getSp(context, FILE_NAME_WEB).getBoolean(key, false);
    }

    public static void putConsignment(Context context, String key, String value) {
        getSp(context, FILE_NAME_CONSIGNMENT).edit().putString(key, value).apply();
    }

    /**
     * 保存字符串列表（存为 JSON）
     */
    public static void putList(Context context, String key, List<String> list) {
        // A null list is written as the text "null"; getDataList parses that to null and returns
        // an empty list.
        getSp(context, FILE_NAME).edit().putString(key, new Gson().toJson(list)).apply();
    }

    /**
     * Returns an empty list when nothing is stored, never null.
     */
    public static List<String> getDataList(Context context, String key) {
        String json = getSp(context, FILE_NAME).getString(key, "");
        List<String> list = null;
        // A missing key reads as "" and skips parsing; stored text that is not a JSON string array
        // makes Gson throw.
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        return list != null ? list : new ArrayList<String>();
    }

    /**
     * 清除用户数据
     */
    public static void clearCache(Context context) {
        // Only the user data file is emptied; the web and consignment files keep their entries.
        getSp(context, FILE_NAME).edit().clear().apply();
    }

    /**
     * 清除网页/配置数据
     */
    public static void clearCacheweb(Context context) {
        getSp(context, FILE_NAME_WEB).edit().clear().apply();
    }
}
