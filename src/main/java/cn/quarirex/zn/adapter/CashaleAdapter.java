/*
 * Binds a ProductBean to a product list row: a sold-out overlay, the displayed price, the name, an
 * attribute hint, the stock area, the price unit and a rounded image. Each optional view is set in
 * both branches, so a recycled row carries nothing over from the previous product.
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

public class CashaleAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {
    public CashaleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item) {
        String cannum = item.getCanUseStock();
        RelativeLayout iv_sell =helper.getView(R.id.iv_sellout);
        // This is a plain string comparison, so only usable stock of exactly "0" shows the
        // overlay; text such as "00" or "0.0" hides it.
        if (cannum.equals("0")){
            iv_sell.setVisibility(View.VISIBLE);
        }else {
            iv_sell.setVisibility(View.GONE);
        }

        String activityPricei = item.getActivityPrice();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to getPrice(),
        // which the concatenation turns into text.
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
