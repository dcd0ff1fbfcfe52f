/*
 * Binds one QuotationProductOfferData into a BaseQuickAdapter row as a title, a city-and-warehouse
 * line and a price line.
 */
package cn.quarirex.zn.holder;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.QuotationProductOfferData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class QuotationProductOfferAdapter extends BaseQuickAdapter<QuotationProductOfferData, BaseViewHolder> {


    public QuotationProductOfferAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuotationProductOfferData data) {
        // The setText calls are chained. The location line joins address and warehouse with "|",
        // so A and B give "A|B", and the price text gets a yuan suffix.
        helper.setText(R.id.tvName,data.getShowTitle())
                .setText(R.id.tvCityAndWarehouse,data.getAddressStr()+"|"+data.getWareHouse())
                .setText(R.id.tvPrice,data.getQuotePriceStr()+"元")
        ;

    }
}
