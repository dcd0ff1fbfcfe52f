/*
 * Binds listing-trend quote rows (上市走势) with nine numeric columns, each shown as "--" when zero.
 * The text colors are resolved in onCreateViewHolder and cached in fields that convert then reads.
 * RecyclerView creates a holder before binding it, so the colors are set before the first use.
 * Only the first column is colored by the sign of its spread; columns 3 to 9 use the default gray,
 * and a tenth column is hidden.
 */
package cn.quarirex.zn.adapter;

import android.view.ViewGroup;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationSSZSResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 上市走势
 */
public class QuotationSSZSAdapter extends BaseQuickAdapter<QuotationSSZSResp, BaseViewHolder> {


    //字体色号
    private int defaultTextColor;
    /**
     * Zero until the first view holder is created.
     */
    private int redTextColor;
    private int greenTextColor;

    public QuotationSSZSAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The colors are looked up after the base holder is created, using the base adapter's
        // mContext, and they are looked up again for each new holder with the same values.
        BaseViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        defaultTextColor = mContext.getResources().getColor(R.color.gray323232);
        redTextColor = mContext.getResources().getColor(R.color.redf64849);
        greenTextColor = mContext.getResources().getColor(R.color.green00aa3b);
        return viewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationSSZSResp item) {
        helper.setText(R.id.tvContent1, dashIfZero(item.getSectionPrice()))
                .setText(R.id.tvContent2, dashIfZero(item.getBuyIn()))
                .setText(R.id.tvContent3, dashIfZero(item.getSellOut()))
                .setText(R.id.tvContent4, dashIfZero(item.getTradeAmount()))
                .setText(R.id.tvContent5, dashIfZero(item.getHoldAmount()))
                .setText(R.id.tvContent6, dashIfZero(item.getOpenPrice()))
                .setText(R.id.tvContent7, dashIfZero(item.getMinPrice()))
                .setText(R.id.tvContent8, dashIfZero(item.getMaxPrice()))
                .setText(R.id.tvContent9, dashIfZero(item.getTotalAmount()))
                .setTextColor(R.id.tvContent1, getPriceColorText(item.getSectionPrice(), item.getSpreadSectionPrice()))
                .setTextColor(R.id.tvContent3, defaultTextColor)
                .setTextColor(R.id.tvContent4, defaultTextColor)
                .setTextColor(R.id.tvContent5, defaultTextColor)
                .setTextColor(R.id.tvContent6, defaultTextColor)
                .setTextColor(R.id.tvContent7, defaultTextColor)
                .setTextColor(R.id.tvContent8, defaultTextColor)
                .setTextColor(R.id.tvContent9, defaultTextColor)
                .setGone(R.id.tvContent10, false);

    }

    /**
     * Returns red for a positive spread, green for a negative one, gray when the price or
     * the spread is zero.
     */
    private int getPriceColorText(double price, double spread) {
        // A zero price is displayed as "--", so it stays gray whatever its spread. For example,
        // price 0 with spread 5 is gray, and price 3000 with spread -12 is green.
        if (price == 0 || spread == 0) {
            return defaultTextColor;
        } else {
            if (spread > 0) {// 上涨
                return redTextColor;
            } else if (spread < 0) {//下跌
                return greenTextColor;
            } else {
                // Reached only when the spread is NaN, because zero is handled above and NaN fails
                // both comparisons.
                return defaultTextColor;
            }
        }
    }

    /**
     * Returns "--" for zero, and -0.0 also counts as zero. Otherwise it returns Double's string
     * form, so 3125 becomes "3125.0".
     */
    private String dashIfZero(double num) {
        if (num == 0 || num == 0) {
            return "--";
        }
        return String.valueOf(num);
    }
}
