/*
 * Shows each GoodsAttrItem as a pair of texts in the row layout whose id is passed to the
 * constructor.
 */
package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.GoodsAttrItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CangkuAdapter extends BaseQuickAdapter<GoodsAttrItem, BaseViewHolder> {
    public CangkuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAttrItem item) {
        // getN() fills tv_label and getV() fills tv_name, chained on the same holder.
        helper.setText(R.id.tv_label,item.getN())
                .setText(R.id.tv_name,item.getV());
    }
}
