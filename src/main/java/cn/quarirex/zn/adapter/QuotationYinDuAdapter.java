/*
 * Binds India market quote rows (印度行情): the contract as the breed name, plus the lowest, highest
 * and latest price. The latest price fills the average column, and all values are set as text as
 * they come, with no zero handling or coloring.
 */
package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 印度行情
 */
public class QuotationYinDuAdapter extends BaseQuickAdapter<QuotationResp, BaseViewHolder> {

    public QuotationYinDuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationResp item) {
        helper.setText(R.id.tvBreedName, item.getContract())
                .setText(R.id.tvPriceLowest, item.getLowestPrice())
                .setText(R.id.tvPriceHighest, item.getHighestPrice())
                .setText(R.id.tvPriceAverage, item.getLatestPrice());
    }
}
