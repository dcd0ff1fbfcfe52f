/*
 * Binds mall-zone tiles from config groups, each showing a title and an image. Tapping a tile
 * opens the shopping-mall list activity with search and display codes chosen by the tile's title.
 * Two titles are recognized, and any other title shows a "coming soon" toast. Activities are
 * started from the application context, which is stored in a field at bind time.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.MajorShoppingMallsActivity;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.JsonDataBean;
import cn.quarirex.zn.utils.ImageLoaderUtil;
import cn.quarirex.zn.utils.ToastShow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ShopMallAdapter extends BaseQuickAdapter<JsonDataBean.ChildrenBean.ConfigBeanX.GroupsBeanX,BaseViewHolder> {
    private  Context context;
    public ShopMallAdapter(int layoutResId) {
        super(layoutResId);

    }
    @Override
    protected void convert(BaseViewHolder helper, JsonDataBean.ChildrenBean.ConfigBeanX.GroupsBeanX item){
        // This is the application context, which is why every activity started below carries
        // FLAG_ACTIVITY_NEW_TASK.
        context = MyApplication.context;
        // Final so the click listener can capture it; the listener compares the title from bind
        // time.
        final String imgTitle = item.getImgTitle();
        String imgUrl = item.getImgUrl();
        helper.setText(R.id.tv_name,imgTitle);
        ImageLoaderUtil.displayImage(imgUrl,helper.getView(R.id.iv_xh));
        String shuxing = item.getAction();
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two branches differ only in searchProjectCode and marketCode. showRuleCode
                // is the same in both, and the tile title is passed on as titelName. A null title
                // makes equals throw.
                if(imgTitle.equals("白糖专区")){
                    Intent intent = new Intent(context, MajorShoppingMallsActivity.class);
                    intent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE");
                    intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                    intent.putExtra("titelName",imgTitle);
                    intent.putExtra("marketCode","000");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else if(imgTitle.equals("茧丝专区")){
                    Intent intent = new Intent(context, MajorShoppingMallsActivity.class);
                    intent.putExtra("searchProjectCode", "ZNH.FIXED_PRICE");
                    intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                    intent.putExtra("titelName",imgTitle);
                    intent.putExtra("marketCode","10303");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else{
                    ToastShow.toastShow(context,"敬请期待");
                }
            }
        });
    }
}
