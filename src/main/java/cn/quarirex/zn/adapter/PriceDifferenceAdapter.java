/*
 * Binds one product per row of the price-difference detail list. Each row shows the name, the
 * first service tag in the buyer field, the attribute description, the stock area and the price.
 */
package cn.quarirex.zn.adapter;

import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.ProductBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 价差详情商品信息
 */
public class PriceDifferenceAdapter extends BaseQuickAdapter<ProductBean,BaseViewHolder> {

    public PriceDifferenceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item){
        helper.setText(R.id.tv_name, item.getName());
        TextView buyer_name = helper.getView(R.id.buyer);
        List<String> getServiceStrs = item.getServiceTags();
        // The first tag is read unconditionally, so every product needs at least one service tag;
        // an empty list makes get(0) throw IndexOutOfBoundsException.
        String storeLocation= getServiceStrs.get(0);
        buyer_name.setText(storeLocation);

        helper.setText(R.id.tv_shuxing,item.getHintAttrCompositeDesc());
        helper.setText(R.id.addressStr_text,item.getStockAreaName());
        helper.setText(R.id.saleableQuantity_text,item.getPrice()+"");
    }
}
