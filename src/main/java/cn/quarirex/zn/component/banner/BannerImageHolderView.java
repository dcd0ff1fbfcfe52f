/*
 * Builds and fills one banner page. createView makes a stretched ImageView and keeps it, then
 * updateUI loads the banner's image into that same view and wires its tap to the listener, so
 * createView must run before updateUI.
 */
package cn.quarirex.zn.component.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.quarirex.zn.interfaces.IBanner;
import cn.quarirex.zn.utils.ImageLoaderUtil;

/**
 * One page of ConvenientBanner: an image of the advert that reports taps to the click listener.
 */
public class BannerImageHolderView {
    private final OnBannerClickListener onBannerClickListener;
    private final int defaultImageRes;
    private ImageView imageView;

    public BannerImageHolderView(OnBannerClickListener onBannerClickListener, int defaultImageRes) {
        this.onBannerClickListener = onBannerClickListener;
        this.defaultImageRes = defaultImageRes;
    }

    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    /**
     * defaultImageRes (0 for none) is shown until the advert's image has loaded.
     */
    public void updateUI(final IBanner banner, final int position) {
        // With 0 nothing is set here, so the view stays blank until the loader fills it.
        if (defaultImageRes != 0) {
            imageView.setImageResource(defaultImageRes);
        }
        ImageLoaderUtil.displayImage(banner.getImageUrl(), imageView);
        // position is captured for each page, so a tap reports the index the page was bound with;
        // a null listener makes the tap do nothing.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerClickListener != null) {
                    onBannerClickListener.onBannerClick(banner, position);
                }
            }
        });
    }

    public interface OnBannerClickListener {
        void onBannerClick(IBanner banner, int position);
    }
}
