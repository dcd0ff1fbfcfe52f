/*
 * Shows one option per grid cell with a checked or unchecked background, chosen by the bean's
 * isIsckecked flag. The background is set in both branches on every bind, so a recycled cell never
 * keeps an earlier option's look.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.AttrSelItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RightCategoryChildAdapter extends BaseQuickAdapter<AttrSelItemBean,BaseViewHolder>{
    private Context context;
    public RightCategoryChildAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context =context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrSelItemBean item) {
        TextView tv_childName = helper.getView(R.id.tv_child_name);
        tv_childName.setText(item.getName());
        if(item.isIsckecked()){
            // The drawables are loaded through the context given at construction, not the base
            // adapter's context.
            tv_childName.setBackground(context.getResources().getDrawable(R.drawable.bg_right_checked));
        }else{
            tv_childName.setBackground(context.getResources().getDrawable(R.drawable.bg_child_item));

        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
}
