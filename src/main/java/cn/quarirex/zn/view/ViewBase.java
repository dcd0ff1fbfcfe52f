package cn.quarirex.zn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Base of views made from one layout: each constructor inflates getViewId() into this view and
 * then hands the inflated root to afterViews.
 */
public abstract class ViewBase extends FrameLayout {

    public ViewBase(Context context) {
        super(context);
        initView(context);
    }

    public ViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The root is inflated with this view as parent so its layout params are built for a
        // FrameLayout. It is not attached here, so inflate returns the layout's root and not this
        // view.
        View contentView = LayoutInflater.from(context).inflate(getViewId(), this, false);
        addView(contentView);
        // Runs after addView, so the content is already a child of this view when afterViews sees
        // it.
        afterViews(contentView);
    }

    /**
     * Runs inside the constructor, before the subclass's field initialisers.
     */
    public abstract void afterViews(View contentView);

    public abstract int getViewId();
}
