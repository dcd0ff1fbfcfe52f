package cn.quarirex.zn.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView holder that caches child views by id in a SparseArray, so each id is looked up
 * with findViewById only once per holder. get inflates a layout against the parent without
 * attaching it to the parent.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * This public field points to the same view as RecyclerView.ViewHolder's own itemView.
     */
    public View itemView;
    private SparseArray<View> views;
    private final Context context;
    private int position;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context=context;
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(context, itemView);
    }


    /**
     * The cast is unchecked: the caller chooses T, and a mismatched type fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found caches null, so the search runs again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void updatePosition(int position){
        this.position = position;
    }

    /**
     * This and the next two methods are typed shortcuts that call getView.
     */
    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public EditText getEditView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }
}
