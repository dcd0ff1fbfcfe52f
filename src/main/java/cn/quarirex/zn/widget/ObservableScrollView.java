/*
 * Horizontal scroll view that passes each change of scroll position to one optional
 * ScrollViewListener. The listener is set through setScrollViewListener, and a later call replaces
 * an earlier listener.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Desc : 全局的 ObservableScrollView
 */
public class ObservableScrollView extends HorizontalScrollView {

    ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs after the superclass has handled the change; with no listener set, the change is
        // not reported anywhere.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
