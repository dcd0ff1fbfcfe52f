/*
 * Shows a row of shortcut entries as a four-column grid inside a nested RecyclerView and decides
 * what each tap does. The constructor sets up the grid once. Each call to setData builds a new
 * RecycleAdapter over the given ChildGroups list and installs a click callback that reads the
 * tapped entry from that same list by position. RecycleAdapter inflates item_button_layout, fills
 * each row's title and image, and forwards row clicks to the callback. The callback then opens an
 * activity, posts an EventBus event or shows a toast.
 */
package cn.quarirex.zn.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.activity.HangqingActivity;
import cn.quarirex.zn.activity.ZnhWebActivity;
import cn.quarirex.zn.bean.ChildGroups;
import cn.quarirex.zn.eventbus.MessageEvent;
import cn.quarirex.zn.upphoto.utils.ToastUtil;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.utils.ImageLoaderUtil;
import cn.quarirex.zn.utils.UIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 顶部广告
 */
public class HomeTopNewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView mRecyclerView;

    public HomeTopNewHolder(Context context, View view) {
        super(view);
        this.mContext = context;
        mRecyclerView = view.findViewById(R.id.mrl_product);

        // Four spans per row, so eight entries lay out as two rows of four.
        gridLayoutManager = new GridLayoutManager(mContext, 4);

        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Keeps the nested grid itself from taking focus.
        mRecyclerView.setFocusable(false);
    }


    /**
     * When ListNotNull rejects the list nothing is changed, so an adapter set by an earlier call
     * stays in place.
     */
    public void setData(final List<ChildGroups> groups) {
        if (CommonUtils.ListNotNull(groups)) {
            // Screen width divided by the entry count: for example, 1080 over 4 gives 270.
            // RecycleAdapter stores the result as mItemLength.
            float length = UIUtils.getScreenWidth(mContext) / groups.size();
            RecycleAdapter adapter = new RecycleAdapter(groups, length, mContext);
            mRecyclerView.setAdapter(adapter);
            // onBindViewHolder attaches a row click handler only if this listener is already set
            // when the row is bound. Rows bound before this call therefore get no handler.
            adapter.setOnItemClickLitener(new RecycleAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is the one captured when the row was bound. It indexes the
                    // groups list captured here, which is the same list the adapter shows.
                    ChildGroups cur = groups.get(position);
                    String name = cur.getImgTitle();
                    // The checks run in order and the first match wins. An entry whose item order
                    // is "3" opens HangqingActivity with its action as the "url" extra, even if
                    // its title or action type would match a later branch.
                    if ("3".equals(cur.getItemOrder())) {
                        Intent intent = new Intent(mContext, HangqingActivity.class);
                        intent.putExtra("url", cur.getAction());
                        mContext.startActivity(intent);
                    } else if ("现货商城".equals(name)) {
                        EventBus.getDefault().post(new MessageEvent("Hello everyone!"));
                    } else if ("link".equals(cur.getActionType())) {
                        Intent intent = new Intent(mContext, ZnhWebActivity.class);
                        intent.putExtra("url", cur.getAction());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showLong("敬请期待");
                    }

                }
            });

        }
    }


    /**
     * Adapter over ChildGroups that binds a title and an image to each row and reports row clicks
     * through OnItemClickLitener.
     */
    static class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.ViewHolder> {

        private final float mItemLength;
        private List<ChildGroups> dataList;
        private final Context context;

        public interface OnItemClickLitener {
            void onItemClick(View view, int position);
        }

        private OnItemClickLitener mOnItemClickLitener;

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.mOnItemClickLitener = mOnItemClickLitener;
        }

        public RecycleAdapter(List<ChildGroups> dataList, float length, Context context) {
            this.dataList = dataList;
            this.mItemLength = length;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View.inflate is given a null parent, so the inflater does not apply layout params
            // from the root of item_button_layout.
            View inflate = View.inflate(context, R.layout.item_button_layout, null);
            ViewHolder holder = new ViewHolder(inflate);
            // Child views are looked up once here and cached on the holder, so binding needs no
            // findViewById calls.
            holder.iv_jr = inflate.findViewById(R.id.iv_jr);
            holder.tv_name = inflate.findViewById(R.id.tv_name);

            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The lookup is wrapped so that an out-of-range position leaves cms null and binding
            // is skipped instead of throwing.
            ChildGroups cms = null;
            try {
                cms = dataList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cms != null) {
                // 设置内容
                holder.tv_name.setText(cms.getImgTitle());
                // The image is loaded only when StringNotNull accepts the URL; otherwise the
                // ImageView is not touched during this bind.
                if (CommonUtils.StringNotNull(cms.getImgUrl())) {
                    try {
                        // The stored path goes through CommonUtils.getImgURL before loading. An
                        // exception from either call is printed, and the title already set stays.
                        ImageLoaderUtil.displayImage(CommonUtils.getImgURL(cms.getImgUrl()),
                                holder.iv_jr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // 此处进行view的事件绑定
                if (mOnItemClickLitener != null) {
                    // The handler captures the position passed to this bind and hands it to the
                    // holder's callback.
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

            ImageView iv_jr;
            TextView tv_name;

            public ViewHolder(View itemView) {
                super(itemView);

            }

        }

    }

}
