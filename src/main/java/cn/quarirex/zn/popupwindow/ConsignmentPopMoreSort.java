/*
 * Shows a full-width popup with a left list of category rows and a right list of groups whose
 * items carry check flags. A tap on a left row moves the single check mark, tracked by
 * currentPosition, and passes that row's code and name to the left listener. refrashRightData
 * fills the right side and shows an empty-state image instead when given no groups. Reset clears
 * the left check and every right item's flag, and confirm hands both adapters' lists, flags
 * included, to the right listener. Left data should go through replaceData so that currentPosition
 * is reset with it.
 */
package cn.quarirex.zn.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.LeftCategoryAdapter;
import cn.quarirex.zn.adapter.RightCategoryAdapter;
import cn.quarirex.zn.bean.AttrSelItemBean;
import cn.quarirex.zn.bean.AttrSelList;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 寄售更多商品
 */
public class ConsignmentPopMoreSort extends PopupWindow {
    private RecyclerView leftList, rightList;
    /**
     * Index of the left row that holds the check mark; the click and reset handlers both read it,
     * so it has to stay inside the left data.
     */
    private int currentPosition = 0;
    private Context context;
    private LeftCategoryAdapter leftAdapter;
    private RightCategoryAdapter rightAdapter;
    private ImageView iv_null;

    public ConsignmentPopMoreSort(Context context) {
        super(context);
        this.context = context;
        // Both adapters are built before init runs, because init attaches them to the lists it
        // inflates.
        leftAdapter = new LeftCategoryAdapter(context, R.layout.item_left_view);
        rightAdapter = new RightCategoryAdapter(context, R.layout.item_right_categrory);
        init();
    }

    private void init() {
        // Inflated with no parent, so the width and height set on the popup below decide its size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_more_sort, null, false);
        leftList = contentView.findViewById(R.id.left_list);
        rightList = contentView.findViewById(R.id.right_list);
        iv_null = contentView.findViewById(R.id.iv_null);
        TextView tv_reset = contentView.findViewById(R.id.tv_reset);
        TextView tv_commint = contentView.findViewById(R.id.tv_commint);
        rightList.setAdapter(rightAdapter);
        rightList.setLayoutManager(new LinearLayoutManager(context));
        leftList.setAdapter(leftAdapter);
        leftList.setLayoutManager(new LinearLayoutManager(context));
        setContentView(contentView);
        setOutsideTouchable(true);
        // Being focusable and touchable outside lets a tap beyond the popup close it.
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is a fixed 1000 pixels on every screen, while the width fills the parent.
        setHeight(1000);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous row is cleared before the new one is marked, so only one left row
                // stays checked; replaceData sets currentPosition back to 0, so it stays in range.
                leftAdapter.getData().get(currentPosition).setIsckecked(false);
                // Only the two changed rows are redrawn, the old one here and the new one below,
                // not the whole list.
                leftAdapter.notifyItemChanged(currentPosition);
                leftAdapter.getData().get(position).setIsckecked(true);
                currentPosition = position;
                leftAdapter.notifyItemChanged(position);
                // The left listener is optional; when set, it gets the code and name of the row
                // just checked, e.g. tapping row 2 while row 0 was checked reports row 2's values.
                if (mOnLeftSelectListener != null) {
                    mOnLeftSelectListener.OnLeftSelectListener(leftAdapter.getData().get(position).getCode(), leftAdapter.getData().get(position).getName());
                }
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset unchecks only the remembered left row (none while the left list is
                // empty) and leaves no left row checked; currentPosition keeps its value.
                if (currentPosition < leftAdapter.getData().size()) {
                    leftAdapter.getData().get(currentPosition).setIsckecked(false);
                    leftAdapter.notifyItemChanged(currentPosition);
                }
                //清除所有数据和选中状态
                List<AttrSelList> right_list = rightAdapter.getData();
                // The nested loop skips null groups and groups whose item list is null or empty,
                // and clears the flag of every other item.
                for (int i = 0; i < right_list.size(); i++) {
                    AttrSelList attrSelList = right_list.get(i);
                    if (null != attrSelList) {
                        List<AttrSelItemBean> right_list_item = attrSelList.getSelList();
                        if (null != right_list_item && right_list_item.size() > 0) {
                            for (int j = 0; j < right_list_item.size(); j++) {
                                right_list_item.get(j).setIsckecked(false);
                            }
                        }
                    }
                }
                // The adapter's own list is handed back so every right row is redrawn with its
                // cleared flags.
                rightAdapter.replaceData(right_list);

            }
        });

        tv_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm sends the rows as the adapters hold them, with their current check
                // flags; the right listener is called without a null check, so it has to be set
                // before confirm is tapped.
                List<AttrSelItemBean> left_list = leftAdapter.getData();
                List<AttrSelList> right_list = rightAdapter.getData();
                mOnRightClinkListener.OnRightClinkListener(left_list, right_list);
            }
        });

    }

    /**
     * Swapping the left data sets currentPosition back to the first row, the one the callers
     * pre-check, so the next left click unchecks a row of the new list.
     */
    public void replaceData(List<AttrSelItemBean> AttrSelItemBeanList) {
        leftAdapter.replaceData(AttrSelItemBeanList);
        currentPosition = 0;
    }

    /**
     * The list must not be null, since its size is read first; both branches pass it to the right
     * adapter and differ only in which view is visible.
     */
    public void refrashRightData(List<AttrSelList> AttrSelListList) {
        // An empty list shows the empty image and hides the right list; its data is replaced too,
        // so confirm sends no right items of the previous category.
        if (AttrSelListList.size() == 0) {
            iv_null.setVisibility(View.VISIBLE);
            rightList.setVisibility(View.GONE);
            rightAdapter.replaceData(AttrSelListList);

        } else {
            iv_null.setVisibility(View.GONE);
            rightList.setVisibility(View.VISIBLE);
            rightAdapter.replaceData(AttrSelListList);
        }

    }

    private OnLeftSelectListener mOnLeftSelectListener;

    public void setOnLeftSelectListener(OnLeftSelectListener mOnSortSelectListener) {
        this.mOnLeftSelectListener = mOnSortSelectListener;
    }

    /**
     * Receives the code and name of the left row that was just checked.
     */
    public interface OnLeftSelectListener {
        void OnLeftSelectListener(String code, String name);
    }

    private OnRightClinkListener mOnRightClinkListener;

    public void setOnRightClinkListener(OnRightClinkListener mOnRightClinkListener) {
        this.mOnRightClinkListener = mOnRightClinkListener;
    }

    /**
     * Receives the left rows and right groups, with their check flags, when confirm is tapped.
     */
    public interface OnRightClinkListener {
        void OnRightClinkListener(List<AttrSelItemBean> left_list, List<AttrSelList> right_list);
    }
}
