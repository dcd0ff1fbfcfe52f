/*
 * Finds an app-named folder under the external cache directory and reports its total size as text.
 * getImageCacheSize resolves the folder with getExternalCacheDirectory. getFilesByDirectory then
 * sums file lengths recursively through getFileSizes, and FormetFileSize turns the byte count into
 * B, KB, MB or GB with two decimals. Errors raised inside the try blocks are caught, printed and
 * logged, giving null, an empty path or a zero size.
 */
package cn.quarirex.zn.common;

import android.content.Context;
import android.util.Log;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.utils.LogUtil;

import java.io.File;
import java.text.DecimalFormat;

public class DataCleanManager {


    /**
     * Measures the app-named subfolder of the external cache. It returns a formatted size such as
     * "1.50MB".
     */
    public static String getImageCacheSize(Context context) {
        File fileByDirectory =
                getExternalCacheDirectory(context.getApplicationContext());
        return getFilesByDirectory(fileByDirectory, context);
    }

    /**
     * Builds the subfolder named by the znwImageCache string resource under the app's external
     * cache directory, without creating it. Returns null if getString throws.
     */
    public static File getExternalCacheDirectory(Context context) {
        File cacheDir = null;
        try {
            String cachePath = context.getString(R.string.znwImageCache);
            cacheDir = context.getExternalCacheDir();
            cacheDir = new File(cacheDir, cachePath);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("cacheDirectory目录为空");
        }
        return cacheDir;
    }

    /**
     * Returns the subfolder's absolute path. Returns the empty string if resolution throws,
     * including when a null folder makes getAbsolutePath throw.
     */
    public static String getExternalCacheDir(Context context) {
        String path = "";
        try {
            File externalCacheDirectory =
                    getExternalCacheDirectory(context);
            path = externalCacheDirectory.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("cacheDirectory目录为空");
        }
        return path;
    }

    private static String getFilesByDirectory(File folder,Context context) {
        // A missing folder falls back to a File named by the resource string alone, which is a
        // relative path. A folder that is not a directory keeps the size at 0, giving "0B".
        if (!folder.exists())
            folder = new File(context.getString(R.string.znwImageCache));
        long foldersize = 0;
        try {
            if (folder.isDirectory()) {
                foldersize = getFileSizes(folder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(foldersize);
    }

    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null when the path cannot be listed; reading flist.length then throws,
        // and getFilesByDirectory catches it.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Recursing into subdirectories makes the total cover the whole tree, not just the
                // top level.
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }

    private static String FormetFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is returned early because the "#.00" pattern would otherwise format it as ".00".
        if (fileSize == 0) {
            return "0B";
        }
        // Each branch divides by the unit of its range. For example, 2048 bytes is at least 1024
        // but below 1048576, so it prints 2048 / 1024 = 2 as "2.00KB".
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            fileSizeString = df.format((double) fileSize / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / 1073741824) + "GB";
        }
        return fileSizeString;
    }

}
