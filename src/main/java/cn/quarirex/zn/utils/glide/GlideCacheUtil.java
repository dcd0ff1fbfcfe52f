package cn.quarirex.zn.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 图片缓存清理
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;
    private Context context;

    private GlideCacheUtil(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized GlideCacheUtil getInstance(Context context) {
        // A call with a different application context replaces the instance.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GlideCacheUtil(context);
        }
        return instance;
    }

    /**
     * Clears the memory cache at once; the disk cache is cleared on a background thread, which
     * Glide requires.
     */
    public void clearCache() {
        final Glide glide = Glide.get(context);
        // Glide's clearMemory must run on the main thread, so call clearCache from there.
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }).start();
    }
}
