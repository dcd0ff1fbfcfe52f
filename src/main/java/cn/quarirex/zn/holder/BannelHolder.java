/*
 * Binds a list of CmsAdvert entries into the ConvenientBanner found in the item view, and
 * registers this holder as the banner's click listener. setData decides from the entry count
 * whether the banner turns pages by itself.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.CmsAdvert;
import cn.quarirex.zn.component.banner.BannerImageHolderView;
import cn.quarirex.zn.component.banner.ConvenientBanner;
import cn.quarirex.zn.interfaces.IBanner;
import cn.quarirex.zn.utils.CommonUtils;

import java.util.List;

/**
 * 顶部广告
 */
public class BannelHolder extends RecyclerView.ViewHolder  implements BannerImageHolderView.OnBannerClickListener{
    private Context context;

    private ConvenientBanner banner;

    public BannelHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        banner = itemView.findViewById(R.id.cms_banner);
    }

    /**
     * Both branches call setPages. A list that CommonUtils.ListNotNull rejects is passed on as
     * null instead of being skipped.
     */
    public void setData(List<CmsAdvert>   dataList){
        if(CommonUtils.ListNotNull(dataList)){
            banner.setPages(dataList, this , 0 );
            // Auto-turning and manual paging are switched on only for two or more entries. With
            // exactly one entry, stopTurning is called instead.
            if(dataList.size() > 1){
                banner.startTurning(5000L);
                banner.setManualPageable(true);//允许手动翻页
            }else{
                banner.stopTurning();
            }
        }else{
            banner.setPages( null, this , 0);
        }
    }

    @Override
    public void onBannerClick(IBanner iBanner, int position) {

    }
}
