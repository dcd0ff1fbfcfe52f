/*
 * Binds quote rows showing the contract, the latest price and the up/down change. The change reads
 * "--" when it is zero and gets its color from handTextColor.
 */
package cn.quarirex.zn.adapter;

import androidx.core.content.ContextCompat;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QuotationNewAdapter extends BaseQuickAdapter<QuotationResp, BaseViewHolder> {
    public QuotationNewAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationResp item) {
        // Appending an empty string turns the numeric change into its text form.
        helper.setText(R.id.tvContract, item.getContract())
                .setText(R.id.tvPrice, item.getLatestPrice())
                .setText(R.id.tvDieZhang, item.getUpOrDown() == 0 ? "--" : item.getUpOrDown() + "")
                .setTextColor(R.id.tvDieZhang, handTextColor(item.getUpOrDown()));
    }

    /**
     * Maps the sign of the change to a color resolved against the adapter's context. For example,
     * 1.5 gives red, -0.2 gives green and 0 gives gray.
     */
    private int handTextColor(double upOrDown) {
        if (upOrDown > 0) {
            return ContextCompat.getColor(mContext, R.color.redf64849);
        } else if (upOrDown < 0) {
            return ContextCompat.getColor(mContext, R.color.green00aa3b);
        } else {
            return ContextCompat.getColor(mContext, R.color.gray323232);
        }
    }
}
