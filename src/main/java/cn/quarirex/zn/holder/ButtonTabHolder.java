/*
 * A ViewHolder that only stores the given Context. Its constructor looks up no views, and it
 * offers no method to bind data.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 顶部tab
 */
public class ButtonTabHolder extends RecyclerView.ViewHolder  {

    private Context mContext;

    private HomeTopHolder banner;

    public ButtonTabHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;

    }



}
