package cn.quarirex.zn.adapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.PanelLeftData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Left, fixed column of a quote panel: one title per row, row i beside row i of the right list.
 */
public class PanelLeftOneAdapter extends BaseQuickAdapter<PanelLeftData, BaseViewHolder> {

    /**
     * Rows pair up by position, so data must be in the same order as the right-hand list.
     */
    public PanelLeftOneAdapter(int layoutResId, List<PanelLeftData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PanelLeftData item) {
        // Only the title is shown; the other text of PanelLeftData is not bound.
        helper.setText(R.id.tvTitle, item.getProductTitle());
    }
}
