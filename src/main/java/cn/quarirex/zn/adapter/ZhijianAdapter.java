/*
 * Shows each GoodsAttrItem as a label and value pair, putting getN into tv_label and getV into
 * tv_name on the layout passed to the constructor.
 */
package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.GoodsAttrItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZhijianAdapter extends BaseQuickAdapter<GoodsAttrItem, BaseViewHolder>{

    public ZhijianAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAttrItem item) {
        helper.setText(R.id.tv_label,item.getN())
                .setText(R.id.tv_name,item.getV());
    }
}
