/*
 * Binds search results as product cards: name, attribute description, stock area, price, price
 * unit and a rounded image. No sold-out overlay or service-tag label is handled.
 */
package cn.quarirex.zn.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.SearchBean;
import cn.quarirex.zn.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SearchAdapter extends BaseQuickAdapter<SearchBean,BaseViewHolder> {

    public SearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item){

        String id = item.getId();
        ImageView imageView = helper.getView(R.id.iv_pic);
        TextView labelView = helper.getView(R.id.tv_label);
        helper.setText(R.id.tv_name, item.getName());
        TextView  iv_name_label = helper.getView(R.id.iv_name_label);

        helper.setText(R.id.tv_shuxing,item.getHintAttrCompositeDesc());
        helper.setText(R.id.tv_location,item.getStockAreaName());
        // The price is turned into text by concatenation, with no activity-price or zero handling.
        helper.setText(R.id.tv_price,item.getPrice()+"");
        helper.setText(R.id.tv_unit,item.getPriceUnitDesc());

        ImageLoaderUtil.displayRound(item.getImg(),imageView,0);
    }
}
