/*
 * Reads screen metrics from the context's resources: the width in pixels, and dp converted to
 * pixels.
 */
package cn.quarirex.zn.utils;

import android.content.Context;

/**
 * 屏幕尺寸相关
 */
public class UIUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
