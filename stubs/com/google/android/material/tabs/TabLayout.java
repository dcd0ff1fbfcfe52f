// Stand-in for com.google.android.material.tabs.TabLayout (material library).
// A horizontal scroller whose private LinearLayout slidingTabIndicator holds one tab view (a LinearLayout
// with the title) per tab. setupWithViewPager makes a tab per page with the page title, follows the
// pager's current page and switches the pager when a tab is tapped.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout slidingTabIndicator;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private int mSelectedPosition = -1;
    private final Paint mIndicatorPaint = new Paint();
    private final int mIndicatorHeight;
    private final DataSetObserver mPagerAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        slidingTabIndicator = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View selected = mSelectedPosition >= 0 ? getChildAt(mSelectedPosition) : null;
                if (selected != null) {
                    canvas.drawRect(selected.getLeft(), getHeight() - mIndicatorHeight, selected.getRight(),
                            getHeight(), mIndicatorPaint);
                }
            }
        };
        slidingTabIndicator.setOrientation(LinearLayout.HORIZONTAL);
        slidingTabIndicator.setWillNotDraw(false);
        addView(slidingTabIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mIndicatorPaint.setColor(a.getColor(0, 0xFF000000));
        a.recycle();
        mIndicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }
        mViewPager = viewPager;
        // The adapter is read once here, so one set on the pager later shows no tabs; the material
        // library follows adapter changes on the pager.
        mPagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.registerDataSetObserver(mPagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        slidingTabIndicator.removeAllViews();
        mSelectedPosition = -1;
        if (mPagerAdapter == null) {
            return;
        }
        for (int i = 0; i < mPagerAdapter.getCount(); i++) {
            addTabView(i, mPagerAdapter.getPageTitle(i));
        }
        if (mPagerAdapter.getCount() > 0) {
            selectTab(mViewPager.getCurrentItem());
        }
    }

    private void addTabView(final int position, CharSequence title) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(LinearLayout.VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        tabView.setClickable(true);
        int padding = (int) (12 * density);
        tabView.setPadding(padding, 0, padding, 0);
        tabView.setMinimumWidth((int) (72 * density));
        TextView text = new TextView(context);
        // Titles are shown as given in this stub; the material library's default tab text
        // appearance shows them in capitals.
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        tabView.addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position);
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        slidingTabIndicator.addView(tabView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, 1f));
    }

    /**
     * The strip is not scrolled to bring the selected tab into view in this stub, as the material
     * library does.
     */
    private void selectTab(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < slidingTabIndicator.getChildCount(); i++) {
            slidingTabIndicator.getChildAt(i).setSelected(i == position);
        }
        slidingTabIndicator.invalidate();
    }
}
