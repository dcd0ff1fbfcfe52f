/*
 * Keeps one process-wide list of open activities so the app can be closed by finishing all of
 * them. Every method synchronizes on the single instance. add ignores null and duplicates.
 */
package cn.quarirex.zn.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity，用于退出应用
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void add(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, newest first.
     */
    public synchronized void exitApp(Context context) {
        // The list is copied and cleared first, so the loop walks a snapshot that later add or
        // remove calls cannot change.
        List<Activity> openActivities = new ArrayList<>(activities);
        activities.clear();
        // Walks from the end, so the most recently added activity is finished first.
        for (int i = openActivities.size() - 1; i >= 0; i--) {
            Activity activity = openActivities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
