/*
 * Shows banners as pager pages and advances them with a task posted on this view's own message
 * queue. The pages list is shared with the inner adapter, which reads it live, so it changes only
 * through setPages, which also installs a new adapter. Touch, detaching and attaching pause and
 * resume the posted task, while canTurn keeps the caller's wish, so auto-turning comes back after
 * each pause.
 */
package cn.quarirex.zn.component.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.interfaces.IBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Advert banner: a pager of BannerImageHolderView pages that turns to the next page on a timer
 * (after the last page it goes back to the first).
 */
public class ConvenientBanner extends FrameLayout {
    private final BannerViewPager viewPager;
    private final List<IBanner> pages = new ArrayList<>();
    private long autoTurningTime;
    /**
     * canTurn: startTurning was called and stopTurning was not; turning: the timer is posted.
     */
    private boolean canTurn;
    private boolean turning;

    private final Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            // Example with three pages showing index 2: (2 + 1) % 3 = 0, so the pager returns to
            // the first page. With one page or none the task ends without posting itself again
            // while turning stays true, so turning restarts only after stop and start, a touch, or
            // detaching and reattaching.
            if (turning && pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * A null list shows no pages. defaultImageRes (0 for none) is the placeholder of every page.
     */
    public void setPages(List<? extends IBanner> data, BannerImageHolderView.OnBannerClickListener listener,
                         int defaultImageRes) {
        pages.clear();
        if (data != null) {
            pages.addAll(data);
        }
        // A new adapter makes the pager rebuild every page from the new list and start again at
        // the first page.
        viewPager.setAdapter(new BannerPagerAdapter(listener, defaultImageRes));
    }

    public void startTurning(long autoTurningTime) {
        // Removing the posted task first keeps two copies from running, which would turn pages
        // twice per period; while paused by a touch nothing is posted, so nothing needs removing.
        if (turning) {
            stopTurning();
        }
        this.autoTurningTime = autoTurningTime;
        canTurn = true;
        turning = true;
        // A view that is not attached yet holds the post until it is attached, and
        // onAttachedToWindow then finds turning already true and posts nothing more.
        postDelayed(adSwitchTask, autoTurningTime);
    }

    public void stopTurning() {
        canTurn = false;
        turning = false;
        removeCallbacks(adSwitchTask);
    }

    /**
     * Whether the user may swipe between pages.
     */
    public void setManualPageable(boolean manualPageable) {
        viewPager.manualPageable = manualPageable;
    }

    /**
     * Holding a finger on the banner pauses the timer; lifting it resumes the timer.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Handled here, before any child sees the event, so a touch pauses turning even with
        // manual paging off; super still runs, so the pager and page taps get every event.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn && !turning) {
                turning = true;
                postDelayed(adSwitchTask, autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (turning) {
                turning = false;
                removeCallbacks(adSwitchTask);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // canTurn is left as it is, so onAttachedToWindow resumes turning when the view comes
        // back.
        removeCallbacks(adSwitchTask);
        turning = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (canTurn && !turning) {
            turning = true;
            postDelayed(adSwitchTask, autoTurningTime);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {
        private final BannerImageHolderView.OnBannerClickListener listener;
        private final int defaultImageRes;

        BannerPagerAdapter(BannerImageHolderView.OnBannerClickListener listener, int defaultImageRes) {
            this.listener = listener;
            this.defaultImageRes = defaultImageRes;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One new holder per page; the returned view is itself the page key, matched by
            // identity in isViewFromObject.
            BannerImageHolderView holderView = new BannerImageHolderView(listener, defaultImageRes);
            View view = holderView.createView(container.getContext());
            holderView.updateUI(pages.get(position), position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * ViewPager that ignores swipes while manual paging is off.
     */
    private static class BannerViewPager extends ViewPager {
        private boolean manualPageable = true;

        BannerViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Returning false from both methods lets touches reach the page, so its tap still
            // works, while setCurrentItem from the timer still turns pages.
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
