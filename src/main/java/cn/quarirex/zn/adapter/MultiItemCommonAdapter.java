/*
 * Lets one list show several row layouts. A MultiItemTypeSupport picks a view type from each
 * position and item, then maps that type to the layout inflated for new holders.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

public abstract class MultiItemCommonAdapter<T> extends CommonAdapter<T>{

    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemCommonAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport)
    {
        // The single layout id is -1 here; onCreateViewHolder below asks the support object for
        // each layout instead.
        super(context,-1,datas);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position,mDatas.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        int layoutId = mMultiItemTypeSupport.getLayoutId(viewType);
        return ViewHolder.get(mContext,parent,layoutId);
    }
}
