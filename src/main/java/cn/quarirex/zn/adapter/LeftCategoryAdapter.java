/*
 * Renders a category list that highlights checked items. isIsckecked selects either button_text
 * colour on the bg_left_checked background, or text333333 colour with no background.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.AttrSelItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LeftCategoryAdapter extends BaseQuickAdapter<AttrSelItemBean, BaseViewHolder> {
    private Context context;

    public LeftCategoryAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrSelItemBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());
        // Both branches set both the colour and the background, so a recycled row never keeps an
        // earlier highlight.
        if (item.isIsckecked()) {
            tv_name.setTextColor(context.getResources().getColor(R.color.button_text));
            tv_name.setBackground(context.getResources().getDrawable(R.drawable.bg_left_checked));
        } else {
            tv_name.setTextColor(context.getResources().getColor(R.color.text333333));
            tv_name.setBackground(null);
        }
    }
}
