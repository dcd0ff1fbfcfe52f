/*
 * Generic RecyclerView adapter base that inflates one layout for every row and hands binding to a
 * subclass's convert, with the holder, the item and its position. The list is stored by reference,
 * so callers that change it must notify the adapter themselves.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonAdapter<T> extends
        RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public List<T> getmDatas() {
        return mDatas;
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return ViewHolder.get(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder gets its current position before convert runs, so convert can rely on it.
        holder.updatePosition(position);
        convert(holder, mDatas.get(position), position);

    }

    public abstract void convert(ViewHolder holder, T t, int position);


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return mDatas == null ? 0 : mDatas.size();
    }


}
