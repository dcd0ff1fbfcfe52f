package cn.quarirex.zn.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储
 */
public class MySharedPreferences {

    private static final String FILE_NAME = "my_shared_preferences";

    public static class SharedPreferencesUtil {

        private static SharedPreferencesUtil instance;
        private Context appContext;
        private SharedPreferences sharedPreferences;

        private SharedPreferencesUtil(Context appContext) {
            this.appContext = appContext;
            sharedPreferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }

        /**
         * One instance per application context; a new application (as in a fresh process) gets a
         * new one.
         */
        public static synchronized SharedPreferencesUtil getInstance(Context context) {
            Context appContext = context.getApplicationContext();
            // Compares by reference, so the instance is rebuilt only for a different application
            // context.
            if (instance == null || instance.appContext != appContext) {
                instance = new SharedPreferencesUtil(appContext);
            }
            return instance;
        }

        /**
         * Stores a Boolean as a boolean; anything else is stored as its string.
         */
        public void saveData(String key, Object value) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (value instanceof Boolean) {
                // A key stored as one type and read as the other throws ClassCastException.
                editor.putBoolean(key, (Boolean) value);
            } else {
                // A null value removes the key. Numbers come back as strings: 5 is stored as "5".
                editor.putString(key, value == null ? null : value.toString());
            }
            // apply writes to disk in the background; the new value can be read at once.
            editor.apply();
        }

        /**
         * Reads the value as the type of defValue, which is returned when the key is not stored.
         */
        public Object getData(String key, Object defValue) {
            if (defValue instanceof Boolean) {
                return sharedPreferences.getBoolean(key, (Boolean) defValue);
            }
            // Any non-Boolean default gives a String: getData(key, 0) returns "0" or the stored
            // string, never an Integer.
            return sharedPreferences.getString(key, defValue == null ? null : defValue.toString());
        }
    }
}
