/*
 * Binds one QuotationZZResp row to the ten cells of the right-hand panel. convert hands each value
 * and its colour code to setCell, which picks the text colour and background, and then hides the
 * tenth cell. The three colours are resolved in onCreateViewHolder, after the library has made a
 * holder, so they are set before any convert runs.
 */
package cn.quarirex.zn.adapter;

import android.view.ViewGroup;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationZZResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 郑州行情: the ten right-hand columns of a QuotationZZResp row. Each *Color code is drawn as
 * -2 green / 2 red text, -1 / 1 the same with a flash background, anything else (3, 0) default.
 */
public class PanelTenAdapter extends BaseQuickAdapter<QuotationZZResp, BaseViewHolder> {

    //字体色号
    private int defaultTextColor;
    /**
     * These hold resolved colour ints, not resource ids, and they stay 0 until the first holder is
     * created.
     */
    private int redTextColor;
    private int greenTextColor;

    public PanelTenAdapter(int layoutResId, List<QuotationZZResp> data) {
        super(layoutResId, data);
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
    protected void convert(BaseViewHolder helper, QuotationZZResp item) {
        setCell(helper, R.id.tvContent1, item.getLatestPrice(), item.getLatestPriceColor());
        setCell(helper, R.id.tvContent2, item.getUpOrDown(), item.getUpOrDownColor());
        setCell(helper, R.id.tvContent3, item.getTodayPrice(), item.getTodayPriceColor());
        setCell(helper, R.id.tvContent4, item.getTransactionAmount(), item.getTransactionAmountColor());
        setCell(helper, R.id.tvContent5, item.getSettlementPrice(), item.getSettlementPriceColor());
        setCell(helper, R.id.tvContent6, item.getOpenPrice(), item.getOpenPriceColor());
        setCell(helper, R.id.tvContent7, item.getLowestPrice(), item.getLowestPriceColor());
        setCell(helper, R.id.tvContent8, item.getHighestPrice(), item.getHighestPriceColor());
        // Yesterday's settlement has no colour code, so passing 0 always gives the default text
        // colour and a clear background.
        setCell(helper, R.id.tvContent9, item.getYesterdaySettlementPrice(), 0);
        setCell(helper, R.id.tvContent10, item.getAvgPrice(), item.getAvgPriceColor());
        // This cell is bound like the others and then set gone, so only nine cells show in the
        // row.
        helper.setGone(R.id.tvContent10, true);
    }

    /**
     * Example: value 2350 with code -1 shows "2350" in green on 0x3300aa3b. Value 0 with any code
     * shows "--", so a zero value is never shown as a number.
     */
    private void setCell(BaseViewHolder helper, int viewId, int value, int colorCode) {
        int textColor = defaultTextColor;
        if (colorCode == 1 || colorCode == 2) {
            textColor = redTextColor;
        } else if (colorCode == -1 || colorCode == -2) {
            textColor = greenTextColor;
        }
        // A flash (-1 or 1) tints the cell until onFinish of the fragment's timer settles it.
        int background = colorCode == 1 ? 0x33f64849 : colorCode == -1 ? 0x3300aa3b : 0x00000000;
        helper.setText(viewId, value == 0 ? "--" : String.valueOf(value))
                .setTextColor(viewId, textColor)
                .setBackgroundColor(viewId, background);
    }
}
