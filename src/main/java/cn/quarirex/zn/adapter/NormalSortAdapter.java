package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.common.KeyValueResp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows of PopNormalSort. The selected row is shown in the main colour; with bgType 1 it also gets
 * a grey background, with bgType 0 every row stays white.
 */
public class NormalSortAdapter extends BaseQuickAdapter<KeyValueResp, BaseViewHolder> {
    /**
     * Only 1 gives the selected row a grey background; any other value keeps every row white.
     */
    private int bgType;

    public NormalSortAdapter(int layoutResId, int bgType) {
        super(layoutResId);
        this.bgType = bgType;
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyValueResp item) {
        // The colour and background are set on every bind, so a recycled row that was grey turns
        // white again once it is unselected.
        helper.setText(R.id.tv_name, item.getValue())
                .setTextColor(R.id.tv_name, mContext.getResources().getColor(item.isSelect() ? R.color.colorMain : R.color.text333333))
                .setBackgroundColor(R.id.tv_name, bgType == 1 && item.isSelect() ? 0xfff5f5f5 : 0xffffffff);
    }
}
