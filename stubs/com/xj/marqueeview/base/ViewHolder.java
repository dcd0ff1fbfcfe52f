// Stand-in for xj MarqueeView's base.ViewHolder: the view of one marquee item, with its child views by id.
package com.xj.marqueeview.base;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        mConvertView = itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
