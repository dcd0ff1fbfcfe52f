// Stand-in for androidx.viewpager.widget.ViewPager (androidx.viewpager library).
// Keeps the pages within the offscreen limit of the current item, lays them side by side with the
// current page in view, switches on setCurrentItem or a horizontal swipe and tells the listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private static class ItemInfo {
        Object object;
        int position;
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter mAdapter;
    private OnPageChangeListener mOnPageChangeListener;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored: the page always changes at once, onPageScrolled fires a single time
     * with offset 0 and no settling state is reported. The library animates the move when
     * smoothScroll is true and reports offsets along the way.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener listener : listeners()) {
                listener.onPageSelected(item);
            }
        }
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrolled(item, 0f, 0);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenPageLimit = Math.max(1, limit);
        populate();
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.remove(listener);
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> listeners = new ArrayList<>(mOnPageChangeListeners);
        if (mOnPageChangeListener != null) {
            listeners.add(0, mOnPageChangeListener);
        }
        return listeners;
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrollStateChanged(state);
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    /**
     * Makes the pages from mCurItem - limit to mCurItem + limit and drops the others.
     */
    void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            if (ii.position < start || ii.position > end) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                ItemInfo ii = new ItemInfo();
                ii.position = position;
                ii.object = mAdapter.instantiateItem(this, position);
                mItems.add(ii);
            }
        }
        ItemInfo current = infoForPosition(mCurItem);
        if (current != null) {
            mAdapter.setPrimaryItem(this, mCurItem, current.object);
        }
        mAdapter.finishUpdate(this);
        requestLayout();
        invalidate();
    }

    void dataSetChanged() {
        int count = mAdapter.getCount();
        boolean updating = false;
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            int newPosition = mAdapter.getItemPosition(ii.object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (!updating) {
                mAdapter.startUpdate(this);
                updating = true;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else {
                if (ii.position == mCurItem) {
                    mCurItem = newPosition;
                }
                ii.position = newPosition;
            }
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        populate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = mAdapter == null ? null : infoForChild(child);
            int offset = ii == null ? 0 : (ii.position - mCurItem) * width;
            int left = getPaddingLeft() + offset;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // Unlike the library, this does not first ask the children whether they can scroll
                // horizontally, so any mostly horizontal move past the slop goes to the pager even
                // over a child that could scroll that way.
                if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // During a drag the pages stay still and no onPageScrolled is sent; the library
                // moves the pages with the finger and reports the offsets.
                if (!mDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    startDrag();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mDragging = false;
                    float dx = ev.getX() - mDownX;
                    // The page changes only on release, by exactly one page, once the swipe is
                    // wider than a quarter of the width; the library also weighs fling speed and
                    // how far the pages were dragged.
                    if (Math.abs(dx) > getWidth() / 4f) {
                        setCurrentItem(mCurItem + (dx < 0 ? 1 : -1));
                    }
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    dispatchScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        mDragging = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dispatchScrollState(SCROLL_STATE_DRAGGING);
    }
}
