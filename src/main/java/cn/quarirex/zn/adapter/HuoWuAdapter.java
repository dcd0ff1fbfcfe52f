/*
 * Shows each goods attribute as a label and value pair, with getN filling tv_label and getV
 * filling tv_name in the layout the caller passes in.
 */
package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.GoodsAttrItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HuoWuAdapter extends BaseQuickAdapter<GoodsAttrItem, BaseViewHolder> {

    public HuoWuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAttrItem item) {
        helper.setText(R.id.tv_label, item.getN())
                .setText(R.id.tv_name,item.getV());
    }
}
