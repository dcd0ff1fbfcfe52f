/*
 * Shows a full-width popup with one list of key-value rows, of which one is marked as selected.
 * currentPosition tracks the marked row: a tap moves the mark and reports mId with the row's key
 * and value to the listener, and resetDefault moves the mark back to the first row. New data goes
 * through replaceData, which sets currentPosition to 0, after which resetDefault marks that first
 * row.
 */
package cn.quarirex.zn.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.NormalSortAdapter;
import cn.quarirex.zn.common.KeyValueResp;
import cn.quarirex.zn.view.RecyclerViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 普通的下拉更多的类型
 */

public class PopNormalSort extends PopupWindow {
    private RecyclerView rvList;
    /**
     * Index of the selected row; the click handler and resetDefault unmark it before marking
     * another.
     */
    private int currentPosition = 0;
    private Context context;
    private NormalSortAdapter sortAdapter;
    /**
     * Caller-given id sent back as typeId with each selection, so a shared listener can tell which
     * popup reported.
     */
    private int mId;
    private ImageView iv_null;
    /**
     * Only handed to the adapter when it is built.
     */
    private int bgType = 0;


    public PopNormalSort(Context context, int mId, int bgType) {
        super(context);
        this.mId = mId;
        this.bgType = bgType;
        this.context = context;
        sortAdapter = new NormalSortAdapter(R.layout.item_sort, bgType);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_sort, null, false);
        rvList = contentView.findViewById(R.id.rvList);
        iv_null = contentView.findViewById(R.id.iv_null);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.HORIZONTAL));
        rvList.setAdapter(sortAdapter);
        setContentView(contentView);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.transparent));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The old row is deselected first so only one row stays selected; replaceData
                // sets currentPosition back to 0, so it stays in range.
                sortAdapter.getData().get(currentPosition).setSelect(false);
                // Old and new rows are redrawn one at a time instead of the whole list.
                sortAdapter.notifyItemChanged(currentPosition);
                sortAdapter.getData().get(position).setSelect(true);
                currentPosition = position;
                sortAdapter.notifyItemChanged(position);
                // Reports this popup's mId with the key and value of the tapped row, only when a
                // listener is set.
                if (mOnSortSelectListener != null) {
                    mOnSortSelectListener.onNormalSelectListener(mId, sortAdapter.getData().get(position).getKey(),
                            sortAdapter.getData().get(position).getValue());
                }
            }
        });
    }

    /**
     * currentPosition goes back to the first row when the data changes; call resetDefault
     * afterwards to mark that row.
     */
    public void replaceData(List<KeyValueResp> keyValueRespList) {
        sortAdapter.replaceData(keyValueRespList);
        currentPosition = 0;
    }

    private OnNormalSelectListener mOnSortSelectListener;

    public void setOnNormalSelectListener(OnNormalSelectListener mOnSortSelectListener) {
        this.mOnSortSelectListener = mOnSortSelectListener;
    }

    /**
     * Receives the popup's mId, then the key and value of the selected row.
     */
    public interface OnNormalSelectListener {
        void onNormalSelectListener(int typeId, String id, String id_str);
    }

    /**
     * Returns at once on an empty list; otherwise unmarks the current row, marks row 0 and sets
     * currentPosition to 0. With currentPosition 3, row 3 loses its mark and row 0 gains it; no
     * listener is called.
     */
    public void resetDefault() {
        if (sortAdapter.getData().size() < 1) {
            return;
        }
        sortAdapter.getData().get(currentPosition).setSelect(false);
        sortAdapter.notifyItemChanged(currentPosition);
        sortAdapter.getData().get(0).setSelect(true);
        currentPosition = 0;
        sortAdapter.notifyItemChanged(0);
    }

}
