/*
 * Binds a news row from a list of CmsNavigation entries. The whole list goes to the
 * EcosphereBannerTabView as a type-0 NavigationTab. The entries' titles feed a SimpleTextAdapter
 * shown in a flipping MarqueeView. Tapping a flipping title opens ZnhWebActivity on an article
 * address built from the id of the entry at that position.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.adapter.SimpleTextAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.CmsNavigation;
import cn.quarirex.zn.bean.NavigationTab;
import cn.quarirex.zn.component.widgets.EcosphereBannerTabView;

import com.xj.marqueeview.MarqueeView;
import com.xj.marqueeview.base.MultiItemTypeAdapter;
import com.xuexiang.view.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class ZiXunHolder extends RecyclerView.ViewHolder{
    private Context mContext;
    private EcosphereBannerTabView banner;
    private final MarqueeTextView tv_marquee;
    private List<String> datas;
    private final MarqueeView mv_multi_text5;
    private String id,titel;
    private CmsNavigation cmsNavigation;
    public ZiXunHolder(Context context,View itemView) {
        super(itemView);
        this.mContext=context;
        banner=itemView.findViewById(R.id.rl_ecosphereBannerTabView);
        tv_marquee = itemView.findViewById(R.id.tv_marquee);
        mv_multi_text5=itemView.findViewById(R.id.mv_multi_text5);
    }
    public void setData(ArrayList<CmsNavigation> listbeans){
        NavigationTab tab=new NavigationTab();
        tab.setType(0);
        tab.setNavigationList(listbeans);
        banner.updateView("asdfdsf",tab);
        // A new list on every bind, in listbeans' order, so adapter position p maps back to
        // listbeans.get(p) in the click handler.
        datas =new ArrayList<>();
        for (int j = 0; j < listbeans.size(); j++) {
           // The cmsNavigation and titel fields are overwritten on each pass and end up holding
           // the last entry. An empty list leaves them as they were.
           cmsNavigation = listbeans.get(j);
            titel=cmsNavigation.getTitel();
             datas.add(titel);
             Log.e("cmsNavigation.getId()",titel);
        }
        SimpleTextAdapter simpleTextAdapter=new SimpleTextAdapter(MyApplication.context,datas);
        simpleTextAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent=new Intent(MyApplication.context,ZnhWebActivity.class);
                       // NEW_TASK is needed because the activity is started from the application
                       // context.
                       intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url","https://mobile.portal.example:/#/articleDetails/"+listbeans.get(position).getId()+"?appName=znh");
                MyApplication.context.startActivity(intent);
            }
        });
        mv_multi_text5.startFlip();
        mv_multi_text5.setAdapter(simpleTextAdapter);
    }
}
