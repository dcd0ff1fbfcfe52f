/*
 * Fills a card-style banner with advert images and sends taps on its pages to list screens.
 * setData copies each CmsAdvert's image URL into a list, gives it to XBanner, and loads each page
 * with Glide from the same list by position. It then turns on auto-play at 4000 ms. A tap first
 * posts a BannerBeanIntent on the default EventBus, then chooses an activity and extras from the
 * app's package name and the tapped position. The OnBannerClickListener callback does nothing.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.PackageUtils;
import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.BaiTangListActivity;
import cn.quarirex.zn.activity.BavePriceActivity;
import cn.quarirex.zn.activity.PricedifferenceActivity;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.CmsAdvert;
import cn.quarirex.zn.component.banner.BannerImageHolderView;
import cn.quarirex.zn.eventbus.BannerBeanIntent;
import cn.quarirex.zn.interfaces.IBanner;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XbannerCardHolder extends RecyclerView.ViewHolder implements BannerImageHolderView.OnBannerClickListener {
    private XBanner xbanner;
    private Context context;

    public XbannerCardHolder(Context mcontext, View itemView) {
        super(itemView);
        this.context = mcontext;
        xbanner = itemView.findViewById(R.id.xbanner);
        xbanner.setViewPagerMargin(20);
        xbanner.setPointsIsVisible(false);

    }

    public void setData(List<CmsAdvert> bannas) {
        // Kept in the same order as bannas, so page position i means bannas.get(i) in both the
        // loader and the click handler. A null bannas throws at size().
        final List<String> imgesUrl = new ArrayList<>();
        for (int i = 0; i < bannas.size(); i++) {
            imgesUrl.add(bannas.get(i).getImageUrl());
        }
        xbanner.setData(imgesUrl, null);
        xbanner.setViewPagerMargin(20);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                // Glide is given the application context, so loads are not tied to an activity's
                // lifecycle.
                Glide.with(MyApplication.context)
                        .load(imgesUrl.get(position))
                        .into(((ImageView) view));
            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                EventBus.getDefault().post(new BannerBeanIntent("差价"));

                // In the matched package, positions 0 and 2 open BaiTangListActivity with
                // identical extras and position 1 opens BavePriceActivity. Any other package uses
                // the purchase project code with market 000 for positions 0 and 1. A position
                // above 2 only posts the event.
                if (PackageUtils.getPackageName(MyApplication.context).equals("com.app.jiansi")) {
                    if (position == 0) {
                        Intent intent = new Intent(MyApplication.context, BaiTangListActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
                        // application context, not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", "ZNH.FIXED_PRICE");
                        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                        intent.putExtra("titelName", "茧丝专区");
                        intent.putExtra("marketCode", "10303");
                        MyApplication.context.startActivity(intent);
                    } else if (position == 1) {
                        //销售竞价
                        Intent intent = new Intent(MyApplication.context, BavePriceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", "ZNH.FIXED_PRICE");
                        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                        intent.putExtra("titelName", "销售专区");
                        intent.putExtra("marketCode", "10303");
                        MyApplication.context.startActivity(intent);
                    } else if (position == 2) {
                        Intent intent = new Intent(MyApplication.context, BaiTangListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", "ZNH.FIXED_PRICE");
                        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                        intent.putExtra("titelName", "茧丝专区");
                        intent.putExtra("marketCode", "10303");
                        MyApplication.context.startActivity(intent);
                    }

                } else {
                    // Positions 0 and 1 differ only in the target activity. Both send the purchase
                    // project code with market 000.
                    if (position == 0) {
                        //定价现货
                        Intent intent = new Intent(MyApplication.context, BaiTangListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE");
                        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                        intent.putExtra("titelName", "白糖专区");
                        intent.putExtra("marketCode", "000");
                        MyApplication.context.startActivity(intent);
                    } else if (position == 1) {
                        Intent intent = new Intent(MyApplication.context, PricedifferenceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE");
                        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                        intent.putExtra("titelName", "白糖专区");
                        intent.putExtra("marketCode", "000");
                        MyApplication.context.startActivity(intent);
                    } else if (position == 2) {
                        // Position 2 sends the same screen and extras as position 2 in the other
                        // branch, so it does not depend on the package name.
                        Intent intent = new Intent(MyApplication.context, BaiTangListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("searchProjectCode", "ZNH.FIXED_PRICE");
                        intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                        intent.putExtra("titelName", "茧丝专区");
                        intent.putExtra("marketCode", "10303");
                        MyApplication.context.startActivity(intent);
                    }

                }
            }
        });
        // These are set on every setData call, giving 4000 ms between automatic page changes.
        xbanner.setPageChangeDuration(4000);
        xbanner.setAutoPlayAble(true);
        xbanner.setAutoPalyTime(4000);
    }

    /**
     * Required by BannerImageHolderView.OnBannerClickListener but left empty. Taps are handled by
     * the XBanner listener set in setData.
     */
    @Override
    public void onBannerClick(IBanner banner, int position) {

    }
}
