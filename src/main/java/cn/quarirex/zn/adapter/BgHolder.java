/*
 * Wraps one RecyclerView item view and keeps the Context passed in alongside it.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BgHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    public BgHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }


}
