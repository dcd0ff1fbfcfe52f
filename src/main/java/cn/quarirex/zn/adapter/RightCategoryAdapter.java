/*
 * Shows attribute categories, each as a title over a nested three-column grid of options backed by
 * its own RightCategoryChildAdapter. Tapping an option toggles it and unchecks every option in
 * that category that is not equal to it. The checked state is stored on the AttrSelItemBean
 * objects themselves, and the grid redraws from those flags.
 */
package cn.quarirex.zn.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.AttrSelItemBean;
import cn.quarirex.zn.bean.AttrSelList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RightCategoryAdapter extends BaseQuickAdapter<AttrSelList,BaseViewHolder> {
     /**
      * Received at construction and passed to each child adapter, which uses it to load the cell
      * backgrounds.
      */
     private Context context;
    public RightCategoryAdapter(Context context ,int layoutResId) {

        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttrSelList item) {
        helper.setText(R.id.tv_cateName,item.getName());
        RecyclerView recyclerView = helper.getView(R.id.rl_list);
        // A fresh child adapter and grid layout manager are created on every bind, so a recycled
        // row never keeps the previous category's options or click listener.
        RightCategoryChildAdapter rightCategoryChildAdapter = new RightCategoryChildAdapter(context,R.layout.item_child_cateview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(rightCategoryChildAdapter);

        List<AttrSelItemBean> childLists = item.getSelList();
        rightCategoryChildAdapter.replaceData(item.getSelList());
        rightCategoryChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AttrSelItemBean> dataLists = rightCategoryChildAdapter.getData();
                AttrSelItemBean checkedbean = dataLists.get(position);

                if(checkedbean!=null){

                    // Tapping an already checked option unchecks it, so a second tap clears the
                    // selection.
                    if(checkedbean.isIsckecked()){
                        checkedbean.setIsckecked(false);  //为了实现在之前的基础上再点击,反选的状态判断
                    }else{
                        checkedbean.setIsckecked(true);
                    }
                    // "Other" is decided by equals, so an option equal to the tapped one keeps its
                    // state.
                    for(AttrSelItemBean bean :dataLists){
                        if(!bean.equals(checkedbean)){
                            bean.setIsckecked(false);
                        }
                    }

                    // Handing the adapter its own data list back refreshes the grid, so each
                    // option redraws its background from the updated flags.
                    rightCategoryChildAdapter.replaceData(dataLists);
                }
            }
        });

    }

}
