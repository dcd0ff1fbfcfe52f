// Stand-in for XBanner (com.stx.xhb.xbanner, support-library line 1.5–1.8): a banner that shows one
// ImageView page per model, has each page's image loaded through the XBannerAdapter, reports page
// clicks, and turns the pages by itself while auto play is on.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {

    private final List<Object> mModels = new ArrayList<>();
    private final List<ImageView> mPages = new ArrayList<>();
    private int mCurrentPosition;

    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    private boolean mIsAutoPlay = true;
    private int mAutoPlayTime = 5000;
    private int mViewPagerMargin;

    /**
     * Unlike XBanner, pages cannot be swiped by hand; only this task and the click handlers change
     * the shown page.
     */
    private final Runnable mAutoSwitchTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                showPage((mCurrentPosition + 1) % mPages.size());
            }
            postDelayed(this, mAutoPlayTime);
        }
    };

    public XBanner(Context context) {
        super(context);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * One page per model; the stand-in draws no captions, so tips are not kept.
     */
    public void setData(List<?> models, List<String> tips) {
        mModels.clear();
        mModels.addAll(models);
        removeAllViews();
        mPages.clear();
        for (int i = 0; i < mModels.size(); i++) {
            final int position = i;
            final ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.leftMargin = mViewPagerMargin;
            params.rightMargin = mViewPagerMargin;
            page.setLayoutParams(params);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), v, position);
                    }
                }
            });
            mPages.add(page);
            addView(page);
        }
        showPage(0);
        loadPages();
        restartAutoPlay();
    }

    /**
     * The adapter fills every page's ImageView, now and after each setData.
     */
    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        loadPages();
    }

    private void loadPages() {
        if (mAdapter == null) {
            return;
        }
        // The stub loads every page at once, where XBanner loads each page as its ViewPager
        // creates it.
        for (int i = 0; i < mPages.size(); i++) {
            mAdapter.loadBanner(this, mModels.get(i), mPages.get(i), i);
        }
    }

    private void showPage(int position) {
        mCurrentPosition = position;
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mIsAutoPlay = autoPlayAble;
        restartAutoPlay();
    }

    /**
     * Time between two automatic page turns, in ms.
     */
    public void setAutoPalyTime(int autoPalyTime) {
        mAutoPlayTime = autoPalyTime;
        restartAutoPlay();
    }

    /**
     * Time one page turn takes, in ms; the stand-in turns pages at once.
     */
    public void setPageChangeDuration(int duration) {
    }

    /**
     * Space kept left and right of each page, in px.
     */
    public void setViewPagerMargin(int viewPagerMargin) {
        mViewPagerMargin = viewPagerMargin;
        for (ImageView page : mPages) {
            LayoutParams params = (LayoutParams) page.getLayoutParams();
            params.leftMargin = viewPagerMargin;
            params.rightMargin = viewPagerMargin;
            page.setLayoutParams(params);
        }
    }

    /** The stand-in draws no page indicator points. */
    public void setPointsIsVisible(boolean isVisible) {
    }

    private void restartAutoPlay() {
        removeCallbacks(mAutoSwitchTask);
        if (mIsAutoPlay && isAttachedToWindow()) {
            postDelayed(mAutoSwitchTask, mAutoPlayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoSwitchTask);
        super.onDetachedFromWindow();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
