/*
 * Shows a full-width popup of fixed height with a left list of rows and a right list of groups of
 * checkable items. A left tap unchecks the row at currentPosition, checks the tapped row and
 * reports its code and name to the optional left listener. refrashRightData loads the right groups
 * and swaps to an empty-state image when there are none. Reset clears the remembered left check
 * and all right item flags; confirm passes both adapters' current lists to the right listener.
 * Left data is swapped through replaceData, which puts currentPosition back at the first row.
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

public class PopMoreSort extends PopupWindow {
    private RecyclerView leftList, rightLists;
    /**
     * Index of the checked left row; both the click and reset handlers use it to find the row to
     * uncheck.
     */
    private int currentPosition = 0;
    private Context context;
    private LeftCategoryAdapter leftAdapter;
    private RightCategoryAdapter rightAdapter;
    private ImageView iv_null;


    public PopMoreSort(Context context) {
        super(context);
        this.context = context;
        // The adapters exist before init, which attaches them to the inflated lists.
        leftAdapter = new LeftCategoryAdapter(context, R.layout.item_left_view);
        rightAdapter = new RightCategoryAdapter(context, R.layout.item_right_categrory);
        init();
    }


    private void init() {
        // No parent is given, so the popup's own width and height settings decide the size.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_more_sort, null, false);
        leftList = contentView.findViewById(R.id.left_list);
        rightLists = contentView.findViewById(R.id.right_list);
        iv_null = contentView.findViewById(R.id.iv_null);

        TextView tv_reset = contentView.findViewById(R.id.tv_reset);
        TextView tv_commint = contentView.findViewById(R.id.tv_commint);

        rightLists.setAdapter(rightAdapter);

        rightLists.setLayoutManager(new LinearLayoutManager(context));
        leftList.setAdapter(leftAdapter);
        leftList.setLayoutManager(new LinearLayoutManager(context));
        setContentView(contentView);
        setOutsideTouchable(true);
        // With focus and outside touches enabled, tapping outside the popup closes it.
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed at 1000 pixels whatever the screen density; the width matches the parent.
        setHeight(1000);
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old row is unchecked first so only one left row stays checked;
                // replaceData sets currentPosition back to 0, so it stays in range.
                leftAdapter.getData().get(currentPosition).setIsckecked(false);
                // Each changed row is refreshed on its own instead of redrawing the whole list.
                leftAdapter.notifyItemChanged(currentPosition);
                leftAdapter.getData().get(position).setIsckecked(true);
                currentPosition = position;
                leftAdapter.notifyItemChanged(position);
                // Reports the tapped row's code and name only if a left listener was set.
                if (mOnLeftSelectListener != null) {
                    mOnLeftSelectListener.OnLeftSelectListener(leftAdapter.getData().get(position).getCode(), leftAdapter.getData().get(position).getName());
                }
            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset only unchecks the remembered left row (none while the left list is
                // empty); currentPosition is not moved back to 0.
                if (currentPosition < leftAdapter.getData().size()) {
                    leftAdapter.getData().get(currentPosition).setIsckecked(false);
                    leftAdapter.notifyItemChanged(currentPosition);
                }

                //清除所有数据和选中状态
                List<AttrSelList> right_list = rightAdapter.getData();
                // Null groups and null or empty item lists are skipped; every other item has its
                // check flag cleared.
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
                // Handing the adapter its own list back redraws all right rows with the cleared
                // flags.
                rightAdapter.replaceData(right_list);


            }
        });

        tv_commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists go out as the adapters hold them, flags included; the right listener
                // is called unchecked, so it has to be registered before confirm is tapped.
                List<AttrSelItemBean> left_list = leftAdapter.getData();
                List<AttrSelList> right_list = rightAdapter.getData();
                mOnRightClinkListener.OnRightClinkListener(left_list, right_list);
            }
        });
    }

    /**
     * currentPosition goes back to the first row after a swap, the one the callers pre-check.
     */
    public void replaceData(List<AttrSelItemBean> AttrSelItemBeanList) {
        leftAdapter.replaceData(AttrSelItemBeanList);
        currentPosition = 0;
    }

    /**
     * Reads the size first, so the list must not be null; either branch gives it to the right
     * adapter, and only the visible view differs.
     */
    public void refrashRightData(List<AttrSelList> AttrSelListList) {
        // An empty list toggles visibility and also replaces the right data, so confirm returns
        // none of the previous category.
        if (AttrSelListList.size() == 0) {
            iv_null.setVisibility(View.VISIBLE);
            rightLists.setVisibility(View.GONE);
            rightAdapter.replaceData(AttrSelListList);

        } else {
            iv_null.setVisibility(View.GONE);
            rightLists.setVisibility(View.VISIBLE);


            rightAdapter.replaceData(AttrSelListList);
        }

    }

    private OnLeftSelectListener mOnLeftSelectListener;

    public void setOnLeftSelectListener(OnLeftSelectListener mOnSortSelectListener) {
        this.mOnLeftSelectListener = mOnSortSelectListener;
    }

    /**
     * Receives the code and name of the newly checked left row.
     */
    public interface OnLeftSelectListener {
        void OnLeftSelectListener(String code, String name);
    }

    private OnRightClinkListener mOnRightClinkListener;

    public void setOnRightClinkListener(OnRightClinkListener mOnRightClinkListener) {
        this.mOnRightClinkListener = mOnRightClinkListener;
    }

    /**
     * Receives the left rows and right groups with their check flags when confirm is tapped.
     */
    public interface OnRightClinkListener {
        void OnRightClinkListener(List<AttrSelItemBean> left_list, List<AttrSelList> right_list);
    }

}
