/*
 * Binds spot-price trend rows (现价走势): a place name, the average unit price ("--" when zero), an
 * arrow, and a trend label colored by the sign of the price fluctuation. The colors are cached in
 * onCreateViewHolder and read in convert.
 */
package cn.quarirex.zn.adapter;

import android.view.ViewGroup;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationXJZSResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 现价走势
 */
public class QuotationXJZSAdapter extends BaseQuickAdapter<QuotationXJZSResp, BaseViewHolder> {

    //字体色号
    private int defaultTextColor;
    /**
     * Resolved in onCreateViewHolder together with the default and green colors.
     */
    private int redTextColor;
    private int greenTextColor;

    public QuotationXJZSAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        defaultTextColor = mContext.getResources().getColor(R.color.gray323232);
        redTextColor = mContext.getResources().getColor(R.color.redf64849);
        greenTextColor = mContext.getResources().getColor(R.color.green00aa3b);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationXJZSResp item) {
        // A row with an area address name shows that name and the arrow. Otherwise the row falls
        // back to the town name and hides the arrow.
        helper.setText(R.id.tvContract, item.getAreaAddressName() == null ? item.getTownName() : item.getAreaAddressName())
                .setText(R.id.tvPrice, dashIfZero(item.getAvgUnitPrice()))
                .setVisible(R.id.imgArrow,  item.getAreaAddressName() == null ? false : true);
        // Only the sign of the fluctuation matters: negative gives green "价格下跌", positive gives
        // red "价格上涨", and zero gives gray "价格平稳".
        if (item.getPriceFluctuate() < 0) {
            helper.setText(R.id.tvDieZhang, "价格下跌")
                    .setTextColor(R.id.tvDieZhang, greenTextColor);
        } else if (item.getPriceFluctuate() > 0) {
            helper.setText(R.id.tvDieZhang, "价格上涨")
                    .setTextColor(R.id.tvDieZhang, redTextColor);
        } else {
            helper.setText(R.id.tvDieZhang, "价格平稳")
                    .setTextColor(R.id.tvDieZhang, defaultTextColor);
        }

    }

    /**
     * For example, 0.0 gives "--" and 5.2 gives "5.2".
     */
    private String dashIfZero(double num) {
        if (num == 0 || num == 0) {
            return "--";
        }
        return String.valueOf(num);
    }
}
