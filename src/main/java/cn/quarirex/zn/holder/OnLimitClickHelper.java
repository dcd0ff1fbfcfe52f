/*
 * Wraps an OnLimitClickListener as a View.OnClickListener that drops repeat clicks on the same
 * view id that come within LIMIT_TIME milliseconds of the last accepted one. A click on a
 * different id always passes through. lastId and lastClickTime are shared, so one instance
 * debounces across every view it is attached to.
 */
package cn.quarirex.zn.holder;

import android.view.View;

/**
 * ViewPager内外Button防连点处理
 */
public class OnLimitClickHelper implements View.OnClickListener{

    private static final int LIMIT_TIME = 1000;
    private long lastClickTime = 0L;
    private int lastId = -1;
    private OnLimitClickListener onLimitClickListener = null;


    public OnLimitClickHelper(OnLimitClickListener listener){
        this.onLimitClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        int id = v.getId();

        // Example: clicks on the same id at 0, 600 and 1200 ms. The first passes. The second is
        // dropped, because 600 is not over 1000 and a dropped click does not reset the time. The
        // third passes, because 1200 minus 0 is over 1000.
        if(id == lastId && (currentTimeMillis - lastClickTime > LIMIT_TIME)){
            lastClickTime = currentTimeMillis;
            if(null != onLimitClickListener){
                onLimitClickListener.onClick(v);
            }
        }else if(id != lastId){
            // 点击了其他控件，立即响应并重新计时
            lastClickTime = currentTimeMillis;
            if(null != onLimitClickListener){
                onLimitClickListener.onClick(v);
            }
        }
        // Updated on every click, dropped or not, so the next click is always compared with this
        // one's id.
        lastId = id;
    }

    public interface OnLimitClickListener{
        void onClick(View v);
    }
}
