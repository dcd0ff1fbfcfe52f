/*
 * A bottom sheet that lists GoodsAttrItem name and value pairs in a RecyclerView. It closes on a
 * tap of tv_cancel or a touch outside. The constructor sets the layout, then init finds the views
 * and clears the sheet's background, then initListView builds the adapter over the shared data
 * list. setData refills that same list in place and notifies the adapter. onCreate stretches the
 * window to full screen height at the bottom and sets the sheet's peek height.
 */
package cn.quarirex.zn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.CommonRecycleViewAdapter;
import cn.quarirex.zn.adapter.ViewHolderHelper;
import cn.quarirex.zn.bean.CheckType;
import cn.quarirex.zn.bean.GoodsAttrItem;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class LookZhijianDialog extends BottomSheetDialog  {
    private RecyclerView rvFunc;
    private View tvCancel;
    private CommonRecycleViewAdapter<GoodsAttrItem> adapter;
    /**
     * Final because the adapter keeps this same list reference; contents are changed in place,
     * never replaced.
     */
    private final List<GoodsAttrItem> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    /**
     * Clears first, then copies. Example: after 3 items, setData with 2 leaves exactly 2 rows. A
     * null argument throws from addAll.
     */
    public LookZhijianDialog setData(List<GoodsAttrItem> list) {
        this.data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }

    public LookZhijianDialog(@NonNull Context context) {
        this(context, R.style.BottomSheetListDialog);
    }

    public LookZhijianDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Set in the constructor so the findViewById calls in init and initListView find the
        // layout's views.
        setContentView(R.layout.dialog_bottom_look_zhijian);
        init();
        initListView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen height in pixels; the cast below truncates it to an int.
        float screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) screenHeight);
            window.setGravity(Gravity.BOTTOM);
        }


        BottomSheetBehavior _behavior = BottomSheetBehavior.from(findViewById(cn.quarirex.zn.R.id.design_bottom_sheet));
        // The peek height is a fixed pixel value, the same on every screen size.
        _behavior.setPeekHeight(1350);
    }

    public void init() {
        rvFunc = findViewById(R.id.rv_func);
        tvCancel = findViewById(R.id.tv_cancel);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            View view = window.findViewById(cn.quarirex.zn.R.id.design_bottom_sheet);
            // Cleared to transparent so only the layout's own background shows.
            view.setBackgroundResource(android.R.color.transparent);
        }
    }

    public void initListView() {
        rvFunc.setLayoutManager(new LinearLayoutManager(getContext()));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LookZhijianDialog.this.dismiss();
            }
        });
        // Each row binds getN to tv_name and getV to tv_value.
        adapter = new CommonRecycleViewAdapter<GoodsAttrItem>(getContext(), R.layout.item_zhijian_layout, data) {
            @Override
            public void convert(ViewHolderHelper helper, GoodsAttrItem item, int position) {
                helper.setText(R.id.tv_name, item.getN());
                helper.setText(R.id.tv_value, item.getV());

            }
        };
        rvFunc.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvFunc.setAdapter(adapter);
    }


    public LookZhijianDialog setOnItemClick(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }


    //监听
    public interface OnItemClickListener {
        void onItemClick(View view, CheckType type, int position);
    }

}
