/*
 * Shows a vertical list of products from ChildGroups entries in a nested RecyclerView and opens a
 * product detail web page on tap. The constructor sets up a vertical LinearLayoutManager once.
 * Each call to setData installs a new RecycleAdapter built over the given list and registers a
 * click callback that reads the tapped entry from that list by position. RecycleAdapter inflates
 * item_shop_layout rows, fills name, stock location, date, price, unit and image, and forwards row
 * clicks to the callback.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.ChildGroups;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.utils.ImageLoaderUtil;
import cn.quarirex.zn.utils.UIUtils;

import java.util.List;

/**
 * 商品列表
 */
public class ProductHolder extends RecyclerView.ViewHolder  {

    private Context mContext;

    LinearLayoutManager mLayoutManager;

    private RecyclerView mRecyclerView;

    public ProductHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        mRecyclerView = view.findViewById(R.id.mrl_product);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setHasFixedSize(true);
        // Vertical is also LinearLayoutManager's default orientation. It is set here explicitly.
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }


    /**
     * When ListNotNull rejects the list nothing changes, so an earlier adapter and its rows stay
     * on screen.
     */
    public void setData(final List<ChildGroups> products) {
        if (CommonUtils.ListNotNull(products)) {
            float length = UIUtils.getScreenWidth(mContext) / products.size();
            RecycleAdapter adapter = new RecycleAdapter(products, length,mContext);
            mRecyclerView.setAdapter(adapter);
            // The listener is set after setAdapter. onBindViewHolder checks it at bind time, so
            // rows bound before this call have no click handler.
            adapter.setOnItemClickLitener(new RecycleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    ChildGroups product = products.get(position);
                    // The detail address is built from the entry's id and variety plus a fixed
                    // query parameter. For example, id 12 with variety A gives a path ending in
                    // /12/A followed by that parameter.
                    String replacePath="https://mobile.shop.example/#/ZNHGoodsDetail/" + product.getId()+"/" +product.getVariety() + "?appName=znh";
                    // The address is passed as the "url" extra to ZnhWebActivity, which is started
                    // from mContext.
                    Intent intent = new Intent(mContext, ZnhWebActivity.class);
                    intent.putExtra("url", replacePath);
                    mContext.startActivity(intent);
                }
            });

        }
    }


    /**
     * Adapter over product entries. Unlike the grid adapter in HomeTopNewHolder, it gives each row
     * explicit full-width layout params.
     */
    static class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

        private List<ChildGroups> dataList;
        private final Context context;



        public interface OnItemClickLitener {
            void onItemClick(View view, int position);
        }

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        /**
         * The length argument is accepted but not kept; only the list and the Context are stored.
         */
        public RecycleAdapter(List<ChildGroups> dataList, float length,Context context) {
            this.dataList = dataList;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = View.inflate(context, R.layout.item_shop_layout, null);
            // View.inflate with a null parent drops the root's layout params, so they are set
            // here. Rows match the parent's width and wrap their content's height, so each row
            // spans the vertical list.
            inflate.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ViewHolder holder = new ViewHolder(inflate);

            // All child views are looked up once and cached on the holder, so binding does no
            // lookups.
            holder.iv_advert = inflate.findViewById(R.id.iv_img);
            holder.tv_name = inflate.findViewById(R.id.tv_name);
            holder.ziyingIc = inflate.findViewById(R.id.iv_ziying_ic);
            holder.labeltwo = inflate.findViewById(R.id.iv_labeltwo);
            holder.location = inflate.findViewById(R.id.tv_location);
            holder.date = inflate.findViewById(R.id.tv_date);
            holder.price = inflate.findViewById(R.id.tv_price);
            holder.uinit = inflate.findViewById(R.id.tv_uinit);
            return holder;
        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // An out-of-range position is caught and leaves cms null, so binding for that row is
            // skipped.
            ChildGroups cms = null;
            try {
                 cms = dataList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cms != null) {
                // 设置内容
                holder.tv_name.setText(cms.getName());
                // Every row gets the same fixed label text, whatever the entry.
                holder.ziyingIc.setText("自营");
                holder.location.setText(cms.getStockAreaName());
                holder.date.setText(cms.getLastOnLineDate());
                holder.price.setText(cms.getPrice());
                holder.uinit.setText(cms.getPriceUnitDesc());
                // The image loads only when StringNotNull accepts getImg. The path is turned into
                // a full URL by CommonUtils.getImgURL, and an exception from either call is
                // printed without undoing the text already bound.
                if (CommonUtils.StringNotNull(cms.getImg())) {
                    try {
                        ImageLoaderUtil.displayImage(CommonUtils.getImgURL(cms.getImg()),
                                holder.iv_advert);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 此处进行view的事件绑定
                if (mOnItemClickLitener != null) {
                    // The handler captures the bind-time position, which the holder's callback
                    // uses to index the products list.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mOnItemClickLitener.onItemClick(holder.itemView, position);
                        }
                    });


                }
            }

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_advert;
            TextView tv_name;
            TextView ziyingIc;
            TextView labeltwo;
            TextView location;
            TextView date;
            TextView price;
            TextView uinit;

            public ViewHolder(View itemView) {
                super(itemView);

            }

        }
    }
}
