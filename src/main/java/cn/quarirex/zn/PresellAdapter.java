/*
 * Binds each presale row record to one list item view. The adapter's convert callback takes the
 * image, name, variety name, first service tag, two texts from the nested description object and a
 * stock value from the nested stock object, and writes them into views it finds by id in the item
 * layout.
 */
package cn.quarirex.zn;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.utils.ImageLoaderUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PresellAdapter extends BaseQuickAdapter<PresellrowsBean, BaseViewHolder> {
    /**
     * The layout passed here must contain every view id that convert looks up, because convert
     * calls methods on each view it gets from the holder.
     */
    public PresellAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called for each visible position, possibly with a holder that last showed another row, so
     * every toggled view gets its visibility set in both branches.
     */
    @Override
    protected void convert(BaseViewHolder helper, PresellrowsBean item) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        ImageLoaderUtil.displayRound(item.getImg(),imageView,0);
        helper.setText(R.id.tv_name, item.getName());
        TextView luoma = helper.getView(R.id.iv_name_label);
        luoma.setText(item.getVarietyName());
        List<String> serList = item.getServiceTags();
        TextView yushou = helper.getView(R.id.iv_name_presell);
        // Only the first tag is shown. An empty list hides the view, and a reused holder cannot
        // keep the previous row's state because both branches set visibility.
        if(serList.size()==0){
            yushou.setVisibility(View.GONE);
        }else{
            yushou.setVisibility(View.VISIBLE);
            yushou.setText(serList.get(0));
        }

        DynamicDescMapBean descMap = item.getDynamicDescMap();

        String finan= descMap.getFinancingDesc();
        String set = descMap.getSettlementDesc();

        TextView tvTime =helper.getView(R.id.tv_time);
        TextView pinzhon =helper.getView(R.id.tv_pinzhong);
        // TextUtils.isEmpty is true for null and for zero-length text, so a missing financing text
        // hides tv_time with GONE, which also frees its layout space.
        if(TextUtils.isEmpty(finan)){
            tvTime.setVisibility(View.GONE);
        }else{
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(finan);
        }
        // The same rule applies to the settlement text, which goes into tv_pinzhong.
        if(TextUtils.isEmpty(set)){
            pinzhon.setVisibility(View.GONE);
        }else{
            pinzhon.setVisibility(View.VISIBLE);
            pinzhon.setText(set);
        }

        // This view's visibility is never changed here; only its text is replaced on each bind.
        TextView chigu = helper.getView(R.id.tv_price);
        chigu.setText(item.getGoodsStock().getCanUseStock());


    }



}
