package cn.quarirex.zn.utils;

import android.content.Context;
import android.net.Uri;

/**
 * 图片文件路径
 */
public class ImageUtil {

    /**
     * Same lookup as {@link RealPathFromUriUtils#getRealPathFromUri}; null when the Uri has no file
     * path.
     */
    public static String getPath(Context context, Uri uri) {
        // This delegates entirely, so both methods give the same result for any Uri.
        return RealPathFromUriUtils.getRealPathFromUri(context, uri);
    }
}
