/*
 * Binds a ProductBean to a consignment list row, extending the plain product row with an optional
 * store name and the product's first service tag as a name label. Each optional view is explicitly
 * shown or hidden, so a recycled holder never keeps the previous product's store name, tag or
 * sold-out overlay.
 */
package cn.quarirex.zn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.ProductBean;
import cn.quarirex.zn.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ConsignmentAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public ConsignmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        String storeNames = item.getStoreName();
        List<String> serviceTag = item.getServiceTags();
        String cannum = item.getCanUseStock();
        RelativeLayout iv_sell =helper.getView(R.id.iv_sellout);
        TextView ivNameLabell = helper.getView(R.id.iv_name_label);
        TextView tvStorename = helper.getView(R.id.text_storeName);
        String name = item.getName();
        // TextUtils.isEmpty treats both null and "" as no store name and hides the view; otherwise
        // the name is shown and written.
        if (TextUtils.isEmpty(storeNames)){
            tvStorename.setVisibility(View.GONE);
        }else {
            tvStorename.setVisibility(View.VISIBLE);
            tvStorename.setText(storeNames);
        }

        // Only the first service tag is shown: with tags ["A", "B"] the label reads "A" and "B" is
        // not displayed.
        if (serviceTag.size()==0){
            ivNameLabell.setVisibility(View.GONE);
        }else {
            ivNameLabell.setVisibility(View.VISIBLE);
            helper.setText(R.id.iv_name_label,serviceTag.get(0));
        }

        // Sold-out is a string comparison, so only usable stock of exactly "0" shows the overlay.
        if (cannum.equals("0")){
            iv_sell.setVisibility(View.VISIBLE);
        }else {
            iv_sell.setVisibility(View.GONE);
        }

        String activityPricei = item.getActivityPrice();
        // A non-empty activity price takes the place of the regular price in tv_price; otherwise
        // getPrice() is turned into text.
        if (TextUtils.isEmpty(activityPricei)){
            helper.setText(R.id.tv_price, "" + item.getPrice()+"");
        }else {
            helper.setText(R.id.tv_price, activityPricei);
        }
        ImageView ivPic = helper.getView(R.id.iv_pic);
        TextView tvLabel = helper.getView(R.id.tv_label);
        helper.setText(R.id.tv_name,item.getName());
        TextView ivNameLabel = helper.getView(R.id.iv_name_label);
        helper.setText(R.id.tv_shuxing,item.getHintAttrCompositeDesc());
        helper.setText(R.id.tv_location,item.getStockAreaName());
        helper.setText(R.id.tv_unit,item.getPriceUnitDesc());
        ImageLoaderUtil.displayRound(item.getImg(),ivPic,0);
    }
}
