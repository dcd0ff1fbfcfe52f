/*
 * Fills a fixed block of three images from the first three ChildGroups entries, one ImageView per
 * index, and gives each a click action. The first image only shows a long toast. The second and
 * third compare the running app's package name from PackageUtils against a fixed value, then start
 * a listing screen with search, display-rule, title and market extras. Entries past the third are
 * ignored, and a missing entry leaves its image and click handler untouched.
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
import cn.quarirex.zn.activity.ConsignmentActivity;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.ChildGroups;
import cn.quarirex.zn.upphoto.utils.ToastUtil;
import cn.quarirex.zn.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 热门专区
 */
public class RemenHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    /**
     * List indexes 0, 1 and 2 map to these three views in that order.
     */
    ImageView ivOne;
    ImageView ivTwo;
    ImageView ivThee;

    public RemenHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        ivOne = view.findViewById(R.id.iv_one);
        ivTwo = view.findViewById(R.id.iv_two);
        ivThee = view.findViewById(R.id.iv_three);

    }


    public void setData(List<ChildGroups> dataList) {
        // A null or empty list changes nothing.
        if (dataList != null && dataList.size() > 0) {
            ChildGroups cur = dataList.get(0);
            if (cur != null) {
                // The image URL is passed as it is, while the nested adapters in HomeTopNewHolder
                // and ProductHolder first run it through CommonUtils.getImgURL.
                ImageLoaderUtil.displayImage(cur.getImgUrl(),
                        ivOne);
                ivOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ToastUtil.showLong("敬请期待");
                    }
                });

            }
            // The size check makes index 1 optional, and a null entry is skipped the same way. A
            // one-entry list therefore binds only ivOne.
            ChildGroups cur2 = dataList.size() > 1 ? dataList.get(1) : null;
            if (cur2 != null) {
                ImageLoaderUtil.displayImage(cur2.getImgUrl(),
                        ivTwo);
                ivTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //判断应用
                        if (PackageUtils.getPackageName(MyApplication.context).equals("com.app.jiansi")) {
                            Intent intent = new Intent(mContext, BaiTangListActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when mContext
                            // is not an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("searchProjectCode", "ZNH.FIXED_PRICE");
                            intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                            intent.putExtra("titelName", "茧丝专区");
                            intent.putExtra("marketCode", "10303");
                            mContext.startActivity(intent);
                        } else {
                            // This branch also passes a situationCode extra, which the third
                            // image's matching branch does not.
                            Intent intent = new Intent(mContext, ConsignmentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE");
                            intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                            intent.putExtra("titelName", "卫星仓");
                            intent.putExtra("situationCode", "PURCHASE_SATELLITE_WH");
                            intent.putExtra("marketCode", "000");
                            mContext.startActivity(intent);
                        }
                    }
                });

            }
            // Index 2 is optional in the same way as index 1: a list of two or fewer entries
            // leaves ivThee untouched.
            ChildGroups cur3 = dataList.size() > 2 ? dataList.get(2) : null;
            if (cur3 != null) {
                ImageLoaderUtil.displayImage(cur3.getImgUrl(),
                        ivThee);
                ivThee.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The package test and the matching-package extras are the same as for the
                        // second image. Only the other-package branch differs: it uses a different
                        // search project code and title and passes no situationCode.
                        if (PackageUtils.getPackageName(MyApplication.context).equals("com.app.jiansi")) {
                            Intent intent = new Intent(mContext, BaiTangListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("searchProjectCode", "ZNH.FIXED_PRICE");
                            intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                            intent.putExtra("titelName", "茧丝专区");
                            intent.putExtra("marketCode", "10303");
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, ConsignmentActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("searchProjectCode", "MT.PURCHASE_FIXED_PRICE.STORE.OTHER");
                            intent.putExtra("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
                            intent.putExtra("titelName", "寄售专区");
                            intent.putExtra("marketCode", "000");
                            mContext.startActivity(intent);
                        }
                    }
                });

            }
        }


    }
}
