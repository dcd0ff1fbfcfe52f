/*
 * Builds photo file names from the current local time.
 */
package cn.quarirex.zn.upphoto.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /**
     * 用当前时间作照片文件名（不带扩展名）
     */
    public static String getPhotoFileName() {
        // The quoted IMG is literal text. Names are unique only to the second, so two calls in the
        // same second give the same name.
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return format.format(new Date());
    }
}
