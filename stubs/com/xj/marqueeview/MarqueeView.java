// Stand-in for xj MarqueeView: a ViewFlipper that shows the adapter's items one after another.
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.xj.marqueeview.base.MultiItemTypeAdapter;

public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown items with the adapter's.
     */
    public void setAdapter(MultiItemTypeAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * Starts turning to the next item at the flip interval.
     */
    public void startFlip() {
        startFlipping();
    }
}
