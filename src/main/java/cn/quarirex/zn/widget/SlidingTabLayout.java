/*
 * Extends the Material TabLayout so each tab takes a fixed width of screen width divided by
 * (visible count + 0.55), leaving part of the next tab showing, and draws a bitmap indicator
 * beneath the tabs that slides with the pager. The constructor reads the visible count, loads the
 * icon and posts resetTabParams. resetTabParams sizes every tab container and then computes the
 * icon's start offset and tabWidth. redrawIndicator turns a pager position into a horizontal
 * offset. dispatchDraw scales the icon to the width of the first tab's tvText and paints it before
 * the tabs. The tab strip is TabLayout's private field, reached by reflection in getTabStrip.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.quarirex.zn.R;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * ---只需要将需要切换的xml文件中的tablayout改为本View即可
 */
public class SlidingTabLayout extends TabLayout {
	/**
	 * Fraction of one more tab that stays visible after the full tabs.
	 */
	private static final float RATIO_DEFAULT_LAST_VISIBLE_TAB = 0.55f;
	private static final int COUNT_DEFAULT_VISIBLE_TAB = 4;
	private int mInitTranslationX;
	private int mInitTranslationY;
	private int mTranslationX;
	private int mTabVisibleCount = COUNT_DEFAULT_VISIBLE_TAB;
	private float mLastTabVisibleRatio = RATIO_DEFAULT_LAST_VISIBLE_TAB;
	private Bitmap mSlideIcon;
	/**
	 * Total width in pixels shared out among the tabs; this is the display width, not the view's
	 * own width.
	 */
	private int mScreenWidth;
	/**
	 * Set by initTranslationParams; it stays zero until then, so redrawIndicator yields no offset
	 * before the posted reset has run.
	 */
	private int tabWidth;

	public SlidingTabLayout(Context context) {
		super(context);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
		mTabVisibleCount = typedArray.getInteger(R.styleable.SlidingTabLayout_visibleTabCount, COUNT_DEFAULT_VISIBLE_TAB);
		mSlideIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_tab_index_bg);

		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		// Runs later on the UI thread, so resetTabParams works with the tab views present at that
		// time rather than those present during construction.
		post(new Runnable() {
			@Override
			public void run() {
				resetTabParams();
			}
		});

		typedArray.recycle();

	}


	public void redrawIndicator(int position, float positionOffset) {
		// Example: tabWidth 237, position 1 and offset 0.5 give (1 + 0.5) * 237 = 355.5, which
		// truncates to 355 px.
		mTranslationX = (int) ((position + positionOffset) * tabWidth);
		invalidate();
	}

	public void setmSlideIcon(Bitmap mSlideIcon) {
		this.mSlideIcon = mSlideIcon;
	}

	public LinearLayout getTabStrip() {
		Field declaredField = null;
		try {
			// Reads TabLayout's private tab container by its field name.
			declaredField = TabLayout.class.getDeclaredField("slidingTabIndicator");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		declaredField.setAccessible(true);
		LinearLayout linearLayout = null;
		try {
			linearLayout = (LinearLayout) declaredField.get(this);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Turning clipping off lets children draw outside their bounds, so the indicator is not
		// cut off at a tab's edge.
		linearLayout.setClipChildren(false);
		return linearLayout;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Rescales and replaces the icon on every draw; the previous bitmap is recycled inside
		// scaleBitmap. Without an icon only the tabs are drawn.
		mSlideIcon = scaleBitmap(mSlideIcon);
		if (mSlideIcon == null) {
			super.dispatchDraw(canvas);
			return;
		}
		canvas.save();
		// The initial offset centres the icon under the first tab's text, and mTranslationX moves
		// it by whole tab widths; the bitmap is drawn before super so the tabs paint over it.
		canvas.translate(mInitTranslationX + mTranslationX, mInitTranslationY);
		canvas.drawBitmap(mSlideIcon, 0, 0, null);
		canvas.restore();
		super.dispatchDraw(canvas);
	}

	/**
	 * Returns null when there is no icon, no tab strip or no first tab with tvText, so the caller
	 * then draws the tabs without the indicator.
	 */
	private Bitmap scaleBitmap(Bitmap mSlideIcon) {
		if (mSlideIcon == null) {
			return null;
		}
		LinearLayout tabStrip = getTabStrip();
		if (tabStrip == null){
			return null;
		}
		View childAt = null;
		if (tabStrip.getChildAt(0) != null) {
			childAt = tabStrip.getChildAt(0).findViewById(R.id.tvText);
		}
		if (null == childAt) {
			return null;
		}
		int width = childAt.getWidth();
		int height = mSlideIcon.getHeight();
		int mIconWidth = mSlideIcon.getWidth();

		// 横向缩放到与第一个标签文字等宽
		Matrix matrix = new Matrix();
		// Example: text width 120 and icon width 60 give a scale of 2.0, while the height stays
		// the same.
		float widthScale = width * 1.0f / mIconWidth;
		matrix.postScale(widthScale, 1.0f);

		Bitmap mNewSlideIcon = Bitmap.createBitmap(mSlideIcon, 0, 0, mIconWidth, height, matrix, false);
		// The source bitmap is recycled, so callers must replace their reference with the returned
		// one, as dispatchDraw does.
		if (!mSlideIcon.isRecycled()) {
			mSlideIcon.recycle();
		}
		return mNewSlideIcon;
	}


	public void resetTabParams() {
		LinearLayout internalTabLayout = getTabStrip();
		if (null == internalTabLayout) {
			return;
		}
		for (int i = 0; i < internalTabLayout.getChildCount(); i++) {
			LinearLayout tabContainer = ((LinearLayout) internalTabLayout.getChildAt(i));
			// Example: a screen width of 1080 and the defaults 4 + 0.55 = 4.55 give 1080 / 4.55 =
			// 237.36, which truncates to 237 px per tab.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (mScreenWidth / (mTabVisibleCount + mLastTabVisibleRatio)), ViewGroup.LayoutParams.MATCH_PARENT);
			tabContainer.setLayoutParams(layoutParams);
			tabContainer.setClipChildren(false);
			tabContainer.setClipToPadding(false);
		}

		initTranslationParams(internalTabLayout, mScreenWidth);
	}

	private void initTranslationParams(LinearLayout internalTabLayout, int width) {
		// Reloads the icon when it is null, for example after scaleBitmap found no first tab text.
		if (mSlideIcon == null) {
			mSlideIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_tab_index_bg);
			mSlideIcon = scaleBitmap(mSlideIcon);
		}
		tabWidth = (int) (width / (mTabVisibleCount + mLastTabVisibleRatio));
		View tabContainer = internalTabLayout.getChildAt(0);
		if (tabContainer != null) {
			View tvText = tabContainer.findViewById(R.id.tvText);
			if (tvText != null) {
				// Example: tab left 0, tabWidth 237 and text width 120 give 0 + 118 - 60 = 58.
				mInitTranslationX = tabContainer.getLeft() + tabWidth / 2 - tvText.getWidth() / 2;
				// Example: a view height of 120 and a text height of 45 give 60 + (int) 10.0 = 70.
				mInitTranslationY = (getBottom() - getTop()) / 2 + (int) (tvText.getHeight() / 4.5);
			}
		}
	}


	/**
	 * Only stores the count; widths change on the next resetTabParams call.
	 */
	public void setTabVisibleCount(int tabVisibleCount) {
		mTabVisibleCount = tabVisibleCount;
	}
}
