/*
 * Binds QuotationResp rows to show contract, latest price and price change. The change cell shows
 * "--" at zero and is coloured red when rising, green when falling and gray when flat.
 */
package cn.quarirex.zn.adapter;

import androidx.core.content.ContextCompat;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TangzhiAdapter extends BaseQuickAdapter<QuotationResp, BaseViewHolder> {

    public TangzhiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert( BaseViewHolder helper,  QuotationResp item) {
        helper.setText(R.id.tvContract, item.getContract())
                .setText(R.id.tvPrice, item.getLatestPrice())
                .setText(R.id.tvDieZhang, item.getUpOrDown().doubleValue() == 0.0 ? "--" : item.getUpOrDown().toString());
        double upOrDown = item.getUpOrDown();
        helper.setTextColor(R.id.tvDieZhang, ContextCompat.getColor(helper.itemView.getContext(),
                upOrDown > 0 ? R.color.redf64849 : upOrDown < 0 ? R.color.green00aa3b : R.color.gray323232));

    }
}
