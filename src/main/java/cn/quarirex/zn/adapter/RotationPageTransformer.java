/*
 * Scales off-center ViewPager pages down to at least 85% and rotates them around the Y axis by ten
 * degrees per page of offset. Pages on the left get a positive angle and pages on the right a
 * negative one.
 */
package cn.quarirex.zn.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 翻页时缩放并绕 Y 轴轻微旋转
 */
public class RotationPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE=0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Scale falls linearly from 1 and reaches the 0.85 floor at 0.15 pages from center. For
        // example, position 0.1 gives 0.9 and position 0.5 gives 0.85.
        float scale = Math.max(MIN_SCALE,1 - Math.abs(position));
        // Rotation is not capped: position 0.5 gives 5 degrees and position -2 gives 20 degrees.
        float rotation = Math.abs(position) * 10;

        // Once a page is fully off to the left, its scale is pinned at the floor.
        if (position <= -1) {
            //position =-1,page在屏幕的最左边
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setRotationY(rotation);
        } else if (position < 0) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(rotation);
        } else if (position >= 0 && position < 1) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation);
        } else if (position >= 1) {
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setRotationY(-rotation);
        }
    }


}
