/*
 * Binds share targets as an icon with a name beneath, adding extra left padding only to the first
 * item.
 */
package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.ShareData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShareAdapter extends BaseQuickAdapter<ShareData, BaseViewHolder> {
    public ShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareData item) {
        // Header views count toward the adapter position, so subtracting them gives the index
        // within the data. With one header, the first share item has adapter position 1 and index
        // 0.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tvShare, item.getName())
                .setImageResource(R.id.imgShare, item.getDrawableResource());
        if (position == 0) {
            // These padding values are raw pixels, not dp. The first item gets 48 on both sides
            // and later items only on the right, so items sit 48px apart with a matching leading
            // gap.
            helper.getView(R.id.llShare).setPadding(48, 0, 48, 0);
        } else {
            helper.getView(R.id.llShare).setPadding(0, 0, 48, 0);
        }
    }
}
