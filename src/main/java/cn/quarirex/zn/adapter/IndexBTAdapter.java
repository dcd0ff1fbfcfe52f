package cn.quarirex.zn.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.IndexBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The counterpart of IndexAdapter for the "BT" market. Only "JS" rows are hidden, and "BT" rows
 * are shown again. Rows of any other type keep their layout but get no text set here.
 */
public class IndexBTAdapter extends BaseQuickAdapter<IndexBean, BaseViewHolder> {
    private Context context;

    public IndexBTAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexBean item) {
        context = MyApplication.context;

        String priceName = item.getPriceName();//咪豆p82名称
        String differencePrice = item.getDifferencePrice();//涨幅/跌幅
        String price = item.getPrice();//今日开盘价
        String marketType = item.getMarketType();//BT 壁纸代表屏幕价格

        TextView price_text=helper.itemView.findViewById(R.id.price_text);//咪豆价格
        ImageView image_index=helper.itemView.findViewById(R.id.image_index);//涨幅/跌幅图标
        LinearLayout recygone=helper.itemView.findViewById(R.id.recygone);//不同类型布局

        // Any value other than "DOWN" shows the rise icon and colour. A null value throws.
        if(differencePrice.equals("DOWN")){//跌
            image_index.setImageResource(R.mipmap.down_copey);
            price_text.setTextColor(context.getResources().getColor(R.color.pinkindex));
        }else {//涨
            image_index.setImageResource(R.mipmap.up_copey);
            price_text.setTextColor(context.getResources().getColor(R.color.greenindex));
        }

        if(marketType.equals("BT")){
            recygone.setVisibility(View.VISIBLE);//复用的行可能被隐藏过
            helper.setText(R.id.name_text,priceName);//壁纸比价
            helper.setText(R.id.price_text,price);//壁纸开盘价
        }else if(marketType.equals("JS")){
            Log.e("ssss","xxxxx");
            recygone.setVisibility(View.GONE);//不同类型 view判断是否显示
        }

    }
}
