/*
 * Makes a row holder by inflating a layout, and adds a chained setter for text views.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The ViewHolder of CommonRecycleViewAdapter: the cached view lookup of ViewHolder plus setText.
 */
public class ViewHolderHelper extends ViewHolder {

    public ViewHolderHelper(Context context, View itemView) {
        super(context, itemView);
    }

    public static ViewHolderHelper get(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolderHelper(context, itemView);
    }

    /**
     * Returns this so calls can chain. The id must name a TextView, because the generic getView
     * result is cast to one.
     */
    public ViewHolderHelper setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
