package cn.quarirex.zn.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationCountryResp;

import java.util.List;

/**
 * Price rows of one region in CountryAdpter: contract, latest price and change.
 */
public class PriceAdapter extends CommonAdapter<QuotationCountryResp> {

    /**
     * Every region uses the item_quotation_zheng_zhou row layout.
     */
    public PriceAdapter(Context context, List<QuotationCountryResp> datas) {
        super(context, R.layout.item_quotation_zheng_zhou, datas);
    }

    @Override
    public void convert(ViewHolder holder, QuotationCountryResp item, int position) {
        // A missing change counts as zero and is shown as "--".
        double upOrDown = item.getUpOrDown() == null ? 0 : item.getUpOrDown();
        holder.getTextView(R.id.tvContract).setText(item.getContract());
        holder.getTextView(R.id.tvPrice).setText(item.getLatestPrice());
        // The raw value is shown as text, so 1.5 becomes "1.5" and -2.0 becomes "-2.0".
        holder.getTextView(R.id.tvDieZhang).setText(upOrDown == 0 ? "--" : item.getUpOrDown() + "");
        // A change above zero is red and one below zero is green. Zero or a missing change is
        // grey.
        holder.getTextView(R.id.tvDieZhang).setTextColor(ContextCompat.getColor(mContext,
                upOrDown > 0 ? R.color.redf64849 : upOrDown < 0 ? R.color.green00aa3b : R.color.gray323232));
    }
}
