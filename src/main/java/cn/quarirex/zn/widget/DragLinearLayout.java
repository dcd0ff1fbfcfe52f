/*
 * LinearLayout that takes a touch gesture away from its children once the finger has moved farther
 * than the system touch slop from where it went down. onInterceptTouchEvent records the down point
 * in raw screen coordinates and compares each move against it. The accessors let outside code read
 * or replace that point.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class DragLinearLayout extends LinearLayout {
    private Context mContext;
    private int minTouchSlop;//现在不考虑，多点触碰

    //按下时的坐标，单位为px
    private float mDownX;
    private float mDownY;

    public DragLinearLayout(Context context) {
        this(context, null);
    }

    public DragLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // ViewConfiguration gives the slop in pixels scaled for the screen, so it compares
        // directly with raw coordinate differences.
        minTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //手指按下
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: //手指移动
                float currentMoveX = ev.getRawX();
                float currentMoveY = ev.getRawY();
                float distanceX = currentMoveX - mDownX;
                float distanceY = currentMoveY - mDownY;
                // Either axis alone is enough: with a 24 px slop, moving 30 px sideways and 0 px
                // down intercepts. Returning true makes the framework send the child ACTION_CANCEL
                // and route the rest of the gesture to this layout's onTouchEvent.
                if ((Math.abs(distanceX) > minTouchSlop) || (Math.abs(distanceY) > minTouchSlop)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Down, up and small moves are not intercepted, so taps still reach the children.
        return false;
    }

    public float getmDownX() {
        return mDownX;
    }

    public float getmDownY() {
        return mDownY;
    }

    public void setmDownX(float mDownX) {
        this.mDownX = mDownX;
    }

    public void setmDownY(float mDownY) {
        this.mDownY = mDownY;
    }
}
