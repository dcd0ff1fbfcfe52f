/*
 * Binds product cards: name, attribute description, stock area, price unit and rounded image. Each
 * card also has an optional label from the first service tag, a sold-out overlay, and a price that
 * prefers the activity price. Every visibility is set in both branches, so a recycled card never
 * keeps the previous product's label or overlay state.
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

public class SatelliteAdapter extends BaseQuickAdapter<ProductBean,BaseViewHolder> {

    public SatelliteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductBean item){
        List<String> getServiceStrs = item.getServiceTags();
        String  canUseStock =  item.getCanUseStock();
        RelativeLayout  soldOutView = helper.getView(R.id.iv_sellout);
        TextView  nameLabelView = helper.getView(R.id.iv_name_label);
        String  titleName = item.getName();
        // An empty tag list hides the label; otherwise only the first tag is shown.
        if(getServiceStrs.size()==0){
            nameLabelView.setVisibility(View.GONE);
        }else{
            nameLabelView.setVisibility(View.VISIBLE);
            helper.setText(R.id.iv_name_label,getServiceStrs.get(0));
        }

        // The overlay shows only when the usable stock string is exactly "0". Values such as "0.0"
        // or "" leave it hidden, and a null value makes equals throw.
        if(canUseStock.equals("0")){
            soldOutView.setVisibility(View.VISIBLE);
        }else{
            soldOutView.setVisibility(View.GONE);
        }
        String  activityPrice = item.getActivityPrice();
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the regular
        // price converted to text.
        if(TextUtils.isEmpty(activityPrice)){
            helper.setText(R.id.tv_price,item.getPrice()+"");
        }else{
            helper.setText(R.id.tv_price,activityPrice);
        }

        ImageView imageView = helper.getView(R.id.iv_pic);
        TextView labelView = helper.getView(R.id.tv_label);
        helper.setText(R.id.tv_name, item.getName());
        TextView  iv_name_label = helper.getView(R.id.iv_name_label);

        helper.setText(R.id.tv_shuxing,item.getHintAttrCompositeDesc());
        helper.setText(R.id.tv_location,item.getStockAreaName());
        helper.setText(R.id.tv_unit,item.getPriceUnitDesc());

        ImageLoaderUtil.displayRound(item.getImg(),imageView,0);
    }
}
