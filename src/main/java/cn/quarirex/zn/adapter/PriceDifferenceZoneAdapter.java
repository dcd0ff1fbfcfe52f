/*
 * Fills each price-difference zone row from a RowsBean: the first situation's name and its first
 * contract, plus brand, address, lifting water, season, contract, grade, remaining tonnage and
 * warehouse address. Tapping the warehouse address shows a "coming soon" toast, and tapping
 * elsewhere on the row opens a web detail page for that row's id. Both click listeners use the
 * application-wide context, which is stored in a field during binding.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.SituationListBean;
import cn.quarirex.zn.bean.pricediffers.RowsBean;
import cn.quarirex.zn.utils.ToastShow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PriceDifferenceZoneAdapter extends BaseQuickAdapter<RowsBean,BaseViewHolder> {
    /**
     * Set from the application context in convert, which runs before either listener can fire;
     * both listeners read it.
     */
    private  Context context;
    public PriceDifferenceZoneAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RowsBean item){

        // Only the first situation and that situation's first contract are shown, so both lists
        // must be non-empty or get(0) throws.
        List<SituationListBean> situationLists  =  item.getSituationList();
        SituationListBean  situationListBean = situationLists.get(0);
        List<String> contractLists =  situationListBean.getContractList();
        String contracts = contractLists.get(0);
        context = MyApplication.context;

        helper.setText(R.id.contract_number,situationListBean.getSituationName());
        helper.setText(R.id.buyer,contracts);
        helper.setText(R.id.tv_name,item.getBrandName());
        helper.setText(R.id.addressStr_text,item.getAddressStr());
        helper.setText(R.id.saleableQuantity_text,item.getLiftingWater());
        helper.setText(R.id.data_text,item.getSeason());
        helper.setText(R.id.contract_text,item.getContract());
        helper.setText(R.id.grade_text,item.getGrade());
        helper.setText(R.id.data_text,item.getSeason());
        // For a saleable quantity of 120, the text becomes "剩余120吨".
        helper.setText(R.id.iv_name_label,"剩余"+item.getSaleableQuantity()+"吨");
        helper.setText(R.id.adreess,item.getWareHouseAddress());
        TextView adrress  =   helper.itemView.findViewById(R.id.adreess);
        adrress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastShow.toastShow(context,"敬请期待");

            }
        });
        // The row listener captures this id, so each row opens its own detail page; rebinding a
        // recycled holder installs a new listener with the new id.
        String contangoId = item.getId();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail address is a fixed base with the row id appended, and it is handed to
                // the web activity under the "url" extra.
                String url = "https://mobile.trade.example:/#/ContangoDetail/"+contangoId;
                Intent shopIntent = new Intent(context, ZnhWebActivity.class);
                shopIntent.putExtra("url", url);
                // Android requires this flag when an activity is started from a non-Activity
                // context such as the application context.
                shopIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(shopIntent);
                Log.e("url2",url);
            }
        });

    }
}
