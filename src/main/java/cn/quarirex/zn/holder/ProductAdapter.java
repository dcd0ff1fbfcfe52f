/*
 * Binds one ProductBean into a BaseQuickAdapter row: price, name, attribute description, stock
 * area, unit text and a rounded picture. The shown price prefers the activity price and falls back
 * to the regular price when the activity price is null or empty.
 */
package cn.quarirex.zn.holder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.ProductBean;
import cn.quarirex.zn.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


    public ProductAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean data) {
        String price = data.getActivityPrice();
        // TextUtils.isEmpty treats null and an empty string alike. In the fallback, string
        // concatenation turns getPrice's value into text whatever its type, and prints "null" if
        // that value is null.
        if (TextUtils.isEmpty(price)){
            helper.setText(R.id.tv_price, ""+data.getPrice());

        }else {
            helper.setText(R.id.tv_price, price);

        }
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // Center-crop is set before loading, so the picture fills the view and any overflow is
        // trimmed.
        iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        TextView tvlabel = helper.getView(R.id.tv_label);
        helper.setText(R.id.tv_name, data.getName());
        TextView iv_name_label = helper.getView(R.id.iv_name_label);
        helper.setText(R.id.tv_shuxing, data.getHintAttrCompositeDesc());
        helper.setText(R.id.tv_location, data.getStockAreaName());
        helper.setText(R.id.tv_unit, data.getPriceUnitDesc());
        ImageLoaderUtil.displayRound(data.getImg(), iv_pic, 0);
    }
}
