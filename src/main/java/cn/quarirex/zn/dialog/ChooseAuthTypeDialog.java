/*
 * Shows a bottom-sheet picker that lists CheckType entries, marks checked ones with a tick icon
 * and reports taps to a listener the caller supplies. The constructor sets the layout, finds the
 * list and cancel views, and builds the adapter over the dialog's own list, so setData and
 * setOnItemClick can be chained any time after construction. onCreate later stretches the window
 * to the full screen height, pins it to the bottom and fixes the sheet's peek height.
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
import cn.quarirex.zn.bean.CheckType;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseAuthTypeDialog extends BottomSheetDialog {
    //列表数据
    private final List<CheckType> data = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private RecyclerView rvFunc;
    private View tvCancel;
    private CommonRecycleViewAdapter<CheckType> adapter;

    //获取活动窗口的大小，然后给此底部弹窗进行初始化，这个底部弹窗和普通弹窗不同，需要自己设置布局以及大小

    public ChooseAuthTypeDialog(Context context, int theme) {
        // The order is required: init needs the inflated layout to find rvFunc and tvCancel, and
        // initListView needs both views before it builds the adapter that setData notifies.
        super(context, theme);
        setContentView(R.layout.dialog_bottom_sheet_list);
        init();
        initListView();
    }

    public ChooseAuthTypeDialog(Context context) {
        this(context, R.style.BottomSheetListDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置高度 此处用的全屏,为屏幕高度
        float height = getContext().getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
            //可以调节弹出时的位置，
            window.setGravity(Gravity.BOTTOM);
        }

        //此处是处理当弹出时，使其弹出的高度为指定大小，高于此大小时不可以拖动，只可以低于此大小时可以拖动，当拖动到底部时，则会消失
        BottomSheetBehavior.from(findViewById(R.id.design_bottom_sheet)).setPeekHeight(1350);

    }

    public void init() {
        rvFunc = findViewById(R.id.rv_func);
        tvCancel = findViewById(R.id.tv_cancel);
        //主动设置点击外部可以关闭此弹窗
        this.setCanceledOnTouchOutside(true);
        // The design_bottom_sheet container can be found here because BottomSheetDialog places the
        // content view inside it during setContentView, which the constructor calls first.
        Window window = getWindow();
        if (window != null) {
            //透明背景
            window.findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }


    /**
     * 设置数据
     */
    public ChooseAuthTypeDialog setData(List<CheckType> data) {
        // The list is changed in place instead of being replaced, so the same instance handed to
        // the adapter keeps holding the items; passing an empty list clears the sheet.
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * 初始化列表及点击事件
     */
    public void initListView() {
        rvFunc.setLayoutManager(new LinearLayoutManager(getContext()));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        adapter = new CommonRecycleViewAdapter<CheckType>(getContext(), R.layout.item_list, data) {
            @Override
            public void convert(ViewHolderHelper helper, CheckType item, int position) {
                helper.setText(R.id.tv_name, item.getCheckedName());
                // GONE rather than INVISIBLE, so an unchecked row reserves no space for the tick
                // icon.
                helper.getView(R.id.iv_checked).setVisibility(item.isCkecked() ? View.VISIBLE : View.GONE);

                // A new listener is attached on every bind and carries the position seen at bind
                // time; taps made before setOnItemClick is called are dropped by the null check.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(helper.itemView, item, position);
                        }
                    }
                });

            }
        };
        rvFunc.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL));
        rvFunc.setAdapter(adapter);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CheckType item, int position);
    }

    /**
     * 单击监听
     */
    public ChooseAuthTypeDialog setOnItemClick(OnItemClickListener listener) {
        // Replaces any earlier listener, and null turns item taps off; returns this so it chains
        // with setData.
        itemClickListener = listener;
        return this;
    }


}
