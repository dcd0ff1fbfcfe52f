/*
 * Binds each CalendarData to a row by writing its date into tvDate and giving selected entries a
 * highlighted background.
 */
package cn.quarirex.zn.adapter;

import androidx.core.content.ContextCompat;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.CalendarData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 日历适配器
 */
public class CalendarAdapter extends BaseQuickAdapter<CalendarData, BaseViewHolder> {
    public CalendarAdapter(int rootView) {
        super(rootView);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarData item) {
        // Both branches set a color: selected dates get colorMain and all others are reset to
        // transparent, so a recycled holder never keeps a previous date's highlight.
        helper.setText(R.id.tvDate, item.getDate()).setBackgroundColor(R.id.tvDate,
                item.getSelect() ? ContextCompat.getColor(mContext, R.color.colorMain) :
                        ContextCompat.getColor(mContext, R.color.transparent));
    }
}
