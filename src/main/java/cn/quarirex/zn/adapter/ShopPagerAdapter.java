/*
 * Pages a list of CmsNavigation entries in a ViewPager, inflating one banner view per position
 * that shows the entry's name, stock area, price, price unit and attribute hint. Tapping the
 * tv_look_dec view opens ZnhWebActivity with a detail URL built from that entry's id and variety.
 * notify swaps the list and refreshes the pager, getCount follows the current list, and the
 * inflated view itself serves as the page key for destroyItem and isViewFromObject.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.CmsNavigation;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopPagerAdapter extends PagerAdapter {

    /**
     * Holds the caller's list by reference: the constructors and notify assign it without copying,
     * so later changes to that list are seen here.
     */
    private List<CmsNavigation> cmsAdverts = new ArrayList<>();
    private Context context;
    private IBaseView activity;

    public ShopPagerAdapter(Context context, List<CmsNavigation> cmsAdverts) {
        this.context = context;
        this.cmsAdverts = cmsAdverts;
    }
    public ShopPagerAdapter(Context context, List<CmsNavigation> cmsAdverts, IBaseView activity) {
        this.context = context;
        this.cmsAdverts = cmsAdverts;
        this.activity=activity;
    }
    /**
     * After replacing the list, notifyDataSetChanged makes the pager call getCount again and
     * rebuild its pages from the new data.
     */
    public void  notify( List<CmsNavigation> cmsAdverts){
        this.cmsAdverts = cmsAdverts;
        notifyDataSetChanged();
    }
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A page is only built when CommonUtils.ListNotNull accepts the list; otherwise null is
        // returned as the page key.
        if (CommonUtils.ListNotNull(cmsAdverts)) {
            View view = View.inflate(context, R.layout.item_bannel_layout, null);
            TextView name=view.findViewById(R.id.tv_name);
            TextView tv_location=view.findViewById(R.id.tv_location);
            TextView tv_one=view.findViewById(R.id.tv_one);
            TextView tv_price=view.findViewById(R.id.tv_price);
            TextView tv_unit=view.findViewById(R.id.tv_unit);
            TextView look_dec=view.findViewById(R.id.tv_look_dec);
            CmsNavigation finalCmsNavigation;
            // An out-of-range position, for example index 3 after the list shrank to 3 items, is
            // caught and becomes null, so the view is returned without data and without being
            // added to the container.
            try {
                finalCmsNavigation = cmsAdverts.get(position);
            } catch (Exception e) {
                finalCmsNavigation = null;
                e.printStackTrace();
            }
            if (finalCmsNavigation != null) {
                   tv_one.setText(finalCmsNavigation.getHintAttrCompositeDesc());
                   name.setText(finalCmsNavigation.getName());
                   tv_location.setText(finalCmsNavigation.getStockAreaName());
                   // Concatenating with an empty string turns the price into text before it
                   // reaches setText.
                   tv_price.setText(finalCmsNavigation.getPrice()+"");
                   tv_unit.setText(finalCmsNavigation.getPriceUnitDesc());
                   container.addView(view);
               // finalCmsNavigation is assigned in two branches and so cannot be captured by the
               // anonymous listener; this final copy can.
               final CmsNavigation clickedNavigation = finalCmsNavigation;
               look_dec.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                         // The entry's id and variety become two path segments of the detail URL,
                         // which ZnhWebActivity receives through the "url" extra.
                         String url="https://mobile.shop.example:/#/ZNHGoodsDetail"+"/"+clickedNavigation.getId()+"/"+clickedNavigation.getVariety()+"?appName=znh";
                         Intent intent=new Intent(context, ZnhWebActivity.class);
                         intent.putExtra("url",url);
                         context.startActivity(intent);
                   }
               });
            }
            return view;
           }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return cmsAdverts == null ? 0 : cmsAdverts.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the view itself as the key, so identity comparison is enough to
        // match a page to its view.
        return view == o;
    }
}
