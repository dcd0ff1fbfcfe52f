// Stand-in for androidx.swiperefreshlayout.widget.SwipeRefreshLayout (androidx.swiperefreshlayout library).
// Holds one scrolling child. Pulling down while the child is at its top (and the layout is enabled and
// not refreshing) past the trigger distance starts refreshing and calls OnRefreshListener.onRefresh;
// setRefreshing only shows or hides the spinner, drawn near the top in the first scheme colour.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private int[] mColors = {Color.BLACK};
    private int mSpinnerOffsetEnd;
    private final int mTouchSlop;
    private final float mTotalDragDistance;
    private final float mSpinnerSize;
    private float mInitialDownY;
    private float mPull;
    private boolean mBeingDragged;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTotalDragDistance = 64 * density;
        mSpinnerSize = 40 * density;
        mSpinnerOffsetEnd = (int) (64 * density);
        mCirclePaint.setColor(Color.WHITE);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * density);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (mRefreshing != refreshing) {
            mRefreshing = refreshing;
            invalidate();
        }
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setColorSchemeResources(int... colorResIds) {
        if (colorResIds.length > 0) {
            mColors = new int[colorResIds.length];
            for (int i = 0; i < colorResIds.length; i++) {
                mColors[i] = getContext().getColor(colorResIds[i]);
            }
            invalidate();
        }
    }

    /**
     * Only the end offset is used: the spinner is drawn there while refreshing.
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        mSpinnerOffsetEnd = end;
        invalidate();
    }

    public boolean canChildScrollUp() {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                mPull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialDownY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
            default:
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialDownY > mTouchSlop) {
                    mBeingDragged = true;
                }
                if (mBeingDragged) {
                    mPull = (ev.getY() - mInitialDownY) * 0.5f;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    mPull = (ev.getY() - mInitialDownY) * 0.5f;
                    if (mPull > mTotalDragDistance) {
                        mRefreshing = true;
                        invalidate();
                        if (mListener != null) {
                            // The listener runs at once, inside the release event. The library
                            // calls onRefresh only after the spinner has animated to its
                            // refreshing position.
                            mListener.onRefresh();
                        }
                    }
                    mPull = 0;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mPull = 0;
                return false;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn during a pull, since mPull is tracked but never drawn, and the spinner
        // appears and vanishes without animation. The library's spinner follows the finger and
        // animates in and out.
        if (!mRefreshing) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = mSpinnerOffsetEnd - mSpinnerSize / 2f;
        float radius = mSpinnerSize / 2f;
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);
        float arcRadius = radius * 0.55f;
        RectF arc = new RectF(centerX - arcRadius, centerY - arcRadius, centerX + arcRadius, centerY + arcRadius);
        // Only the first scheme colour is used and the arc is a fixed 270-degree sweep, unlike the
        // library, whose spinner rotates and cycles through every scheme colour.
        mArcPaint.setColor(mColors[0]);
        canvas.drawArc(arc, -90, 270, false, mArcPaint);
    }
}
