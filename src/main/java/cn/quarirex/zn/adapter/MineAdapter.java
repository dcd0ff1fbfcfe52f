/*
 * Binds MineBean rows without setting anything, so each row shows the constructor's layout
 * unchanged.
 */
package cn.quarirex.zn.adapter;

import cn.quarirex.zn.bean.MineBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MineAdapter extends BaseQuickAdapter<MineBean, BaseViewHolder> {

    public MineAdapter(int layoutResId ) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBean item) {

    }
}
