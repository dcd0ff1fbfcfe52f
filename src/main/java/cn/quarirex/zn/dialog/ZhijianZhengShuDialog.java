/*
 * Bottom sheet dialog that lists image items in a vertical RecyclerView, with a cancel view that
 * dismisses it. The constructor sets the content layout, then init() finds the list and cancel
 * views and makes the sheet background transparent, then initListView() uses those views to build
 * the adapter. That order matters because initListView() reads rvFunc and tvCancel. setData
 * replaces the dialog's own list in place and notifies the adapter. onCreate stretches the window
 * to full width and pins it to the bottom.
 */
package cn.quarirex.zn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.CommonRecycleViewAdapter;
import cn.quarirex.zn.adapter.ViewHolderHelper;
import cn.quarirex.zn.utils.ImageLoaderUtil;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ZhijianZhengShuDialog extends BottomSheetDialog {

    private RecyclerView rvFunc;
    private CommonRecycleViewAdapter<String> adapter;
    /**
     * Backing list handed to the adapter; setData clears and refills this same object rather than
     * replacing it.
     */
    private final List<String> data = new ArrayList<>();
    private View tvCancel;


    public ZhijianZhengShuDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_bottom_zhengshu_zhijian);
        init();
        initListView();
    }

    public ZhijianZhengShuDialog(Context context) {
        this(context, R.style.BottomSheetListDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        if (window != null) {
            // Full width with wrapped height, so the sheet spans the screen horizontally and only
            // grows as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);//设置对话框显示在底部
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(this.findViewById(R.id.design_bottom_sheet));
    }

    public void init() {
        rvFunc = findViewById(R.id.rv_func);
        tvCancel = this.findViewById(R.id.tv_cancel);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        if (window != null) {
            // design_bottom_sheet is the Material bottom sheet container; clearing its background
            // lets the layout's own background show.
            window.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Copies the given items into the existing list and redraws all rows; a null list throws from
     * addAll. It can be called any time after construction, since the constructor always builds
     * the adapter.
     */
    public ZhijianZhengShuDialog setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
        return this;
    }

    public void initListView() {
        rvFunc.setLayoutManager(new LinearLayoutManager(getContext()));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhijianZhengShuDialog.this.dismiss();
            }
        });
        adapter = new CommonRecycleViewAdapter<String>(getContext(), R.layout.item_zhijian_zhengshu_layout, data) {
            @Override
            public void convert(ViewHolderHelper helper, String item, int position) {
                // Each item string is passed with the row's iv_zhengshu view to
                // ImageLoaderUtil.displayImage.
                ImageLoaderUtil.displayImage(item,helper.getView(R.id.iv_zhengshu));
            }
        };
        RecyclerViewDivider itemDecoration = new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL);
        rvFunc.addItemDecoration(itemDecoration);
        rvFunc.setAdapter(adapter);
    }
}
