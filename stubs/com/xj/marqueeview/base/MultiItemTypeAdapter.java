// Stand-in for xj MarqueeView's base.MultiItemTypeAdapter: the items a MarqueeView shows and the views it
// makes for them, with an item click listener.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> {

    protected Context mContext;
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Makes and binds the view of one item; a click on it goes to the item click listener.
     */
    public View getView(ViewGroup parent, final int position) {
        ViewHolder holder = createViewHolder(parent, position);
        final View view = holder.getConvertView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });
        convert(holder, mDatas.get(position), position);
        return view;
    }

    protected abstract ViewHolder createViewHolder(ViewGroup parent, int position);

    protected abstract void convert(ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
