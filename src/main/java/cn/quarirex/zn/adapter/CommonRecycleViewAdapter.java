package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * CommonAdapter whose rows are ViewHolderHelper holders. The list is kept, not copied, so callers
 * change it in place and then call notifyDataSetChanged.
 */
public abstract class CommonRecycleViewAdapter<T> extends CommonAdapter<T> {

    public CommonRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Every holder is a ViewHolderHelper, so the cast in convert below holds for every holder made
     * here.
     */
    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderHelper.get(mContext, parent, mLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, T t, int position) {
        convert((ViewHolderHelper) holder, t, position);
    }

    /**
     * Subclasses bind each row here, with ViewHolderHelper.setText at hand.
     */
    public abstract void convert(ViewHolderHelper helper, T t, int position);
}
