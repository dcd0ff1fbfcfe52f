/*
 * WebView from the com.tencent.smtt.sdk library that reports every change of scroll offset to one
 * optional OnScrollChangeListener. It also gives outside callers a public entry to the
 * superclass's setChildrenDrawingCacheEnabled.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * Desc : 能够滚动的WebView
 */
public class ScrollWebView extends WebView {
    //定义接口对象
    private OnScrollChangeListener mOnScrollChangeListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The left and top offsets are passed along with their previous values, after the
        // superclass has processed the change.
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.mOnScrollChangeListener = onScrollChangeListener;
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

    }

    /**
     * 兼容性的方法处理
     *
     * @param enabled 兼容
     */
    public void setChildrenCacheEnabled(boolean enabled) {
        super.setChildrenDrawingCacheEnabled(enabled);
    }
}
