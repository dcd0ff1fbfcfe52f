/*
 * Pages news items in a ViewPager that seems endless. getCount reports Integer.MAX_VALUE, and
 * instantiateItem wraps the position modulo the list size. Each page shows a rounded image, the
 * title and the date part of the time. Tapping the image opens ZnhWebActivity with an
 * article-detail url built from the item's id. notify swaps in a new list and asks the pager to
 * rebuild.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.CmsNavigation;
import cn.quarirex.zn.rxnet.utils.IBaseView;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<CmsNavigation> cmsAdverts =new ArrayList<>();
    private IBaseView activity;

    public ImagePagerAdapter(Context context, List<CmsNavigation> cmsAdverts) {
        this.context = context;
        this.cmsAdverts = cmsAdverts;
    }
    public ImagePagerAdapter(Context context, List<CmsNavigation> cmsAdverts, IBaseView baseView) {
        this.context = context;
        this.cmsAdverts = cmsAdverts;
        this.activity = baseView;
    }

    /**
     * Keeps the given list reference, so later changes to that list show up on the next rebuild.
     */
    public void notify(List<CmsNavigation> cmsAdverts) {
        this.cmsAdverts = cmsAdverts;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        CmsNavigation cmsNavigation=null;
        // When CommonUtils.ListNotNull rejects the list, no view is made and null is returned.
        if (CommonUtils.ListNotNull(cmsAdverts)) {
            final View mView = View.inflate(context, R.layout.image_view_ecospher_banner_tab, null);
            ImageView mImageView = mView.findViewById(R.id.iv_banner);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TextView tv_titel = mView.findViewById(R.id.tv_titel);
            TextView tv_time = mView.findViewById(R.id.tv_time);
            // This later call overrides CENTER_CROP, so FIT_XY is the scale used.
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            try {
                // Wraps the position: with 3 items, position 7 gives 7 % 3 = 1, the second item.
                final  CmsNavigation finalCmsNavigation = cmsNavigation = cmsAdverts.get(position % cmsAdverts.size());
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v!=null&& finalCmsNavigation !=null ){
                                Intent intent = new Intent(context, ZnhWebActivity.class);
                                // The item's id is placed in a fixed article-detail path, followed
                                // by an appName query parameter.
                                String url="https://mobile.shop.example:/#/articleDetails/"+ finalCmsNavigation.getId()+"?appName=znh";
                                intent.putExtra("url",url);
                                context.startActivity(intent);
                        }
                    }
                });
            } catch (Exception err) {
                err.printStackTrace();
            }
            if(cmsNavigation !=null){
                ImageLoaderUtil.displayRound(cmsNavigation.getImageOff(),mImageView,5);
                tv_titel.setText(cmsNavigation.getTitel());
                String time = cmsNavigation.getTime();//CreateDate

                // Keeps only the text before the first space, so "A B" shows as "A".
                if (time.contains(" ")) {
                    String[] split = time.split(" ");
                    time=split[0];
                }
                tv_time.setText(time);
                Log.e("cmsNavigation",time);
                // The view is added only when an item was found; the same view is returned either
                // way.
                container.addView(mView);
            }

            return mView;
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return  Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself.
        return view == object;
    }
}
