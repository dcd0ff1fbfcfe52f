/*
 * Binds each OfferAttributeData to one cell: its n goes to the label view and its v to the value
 * view.
 */
package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.OfferAttributeData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Attributes of a quoted offer, one label and value per cell.
 */
public class OfferDetailAttributeAdapter extends BaseQuickAdapter<OfferAttributeData, BaseViewHolder> {

    public OfferDetailAttributeAdapter(int layoutResId) {
        // Uses the library's constructor that starts with an empty list, so rows are handed in
        // later through the adapter's data methods.
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfferAttributeData item) {
        helper.setText(R.id.tv_label, item.getN())
                .setText(R.id.tv_name, item.getV());
    }
}
