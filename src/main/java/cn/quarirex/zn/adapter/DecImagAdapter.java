/*
 * Shows each string item as an image in iv_dec_img, loaded through ImageLoaderUtil.
 */
package cn.quarirex.zn.adapter;

import android.widget.ImageView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DecImagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DecImagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivDecImg = helper.getView(R.id.iv_dec_img);
        // The item string is passed directly to the loader as the image source.
        ImageLoaderUtil.displayImage(item,ivDecImg);
    }
}
