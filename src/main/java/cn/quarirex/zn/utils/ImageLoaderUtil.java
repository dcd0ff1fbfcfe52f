/*
 * Loads images into views with Glide, set up once with a disk cache in the external cache folder.
 * displayImage loads the image as it is. displayRound adds RoundTransform, which centre-crops to
 * the target size and draws the crop through a bitmap shader into a rounded rectangle. Requests
 * are tied to the application context, not to a screen.
 */
package cn.quarirex.zn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.app.MyApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderUtil {

    /**
     * Puts Glide's disk cache in the znwImageCache folder of the external cache, the folder whose
     * size the settings screen shows. Call once, from the application.
     */
    @SuppressWarnings("deprecation")
    public static void initImageLoader() {
        Context context = MyApplication.context;
        // isSetup skips a second setup. With no application context, nothing is set up and Glide
        // keeps its defaults.
        if (context == null || Glide.isSetup()) {
            return;
        }
        Glide.setup(new GlideBuilder(context)
                .setDiskCache(new ExternalCacheDiskCacheFactory(context,
                        context.getString(R.string.znwImageCache), DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE)));
    }

    public static void displayImage(String url, ImageView imageView) {
        // The application context ties the request to the app's lifetime, so it is not paused or
        // cleared when the screen stops.
        Glide.with(imageView.getContext().getApplicationContext())
                .load(url)
                .into(imageView);
    }

    /**
     * Centre-crops the image and rounds its corners; radius is in dp, 0 gives square corners.
     */
    public static void displayRound(String url, ImageView imageView, int radius) {
        Context context = imageView.getContext().getApplicationContext();
        Glide.with(context)
                .load(url)
                .transform(new RoundTransform(context, radius))
                .into(imageView);
    }

    private static class RoundTransform extends BitmapTransformation {
        private final float radius;

        RoundTransform(Context context, int radiusDp) {
            super(context);
            // The radius is turned into pixels once, when the transform is built.
            this.radius = UIUtils.dip2px(context, radiusDp);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Crops to fill outWidth by outHeight first, so the corners are rounded on the size
            // that is actually shown.
            Bitmap source = TransformationUtils.centerCrop(null, toTransform, outWidth, outHeight);
            // With a radius of zero or less, the crop is returned without rounding.
            if (radius <= 0) {
                return source;
            }
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The CLAMP shader paints the crop's own pixels, and only inside the rounded
            // rectangle.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide tells transformations apart by this id, so it includes the radius in pixels.
            // For example, 8 dp at density 2 gives ImageLoaderUtil.RoundTransform16.0.
            return "ImageLoaderUtil.RoundTransform" + radius;
        }
    }
}
