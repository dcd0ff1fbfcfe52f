package cn.quarirex.zn.view;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.quarirex.zn.widget.DividerItemDecoration;

/**
 * 1dp #dddddd divider. orientation is the direction of the line: LinearLayoutManager.HORIZONTAL
 * draws lines between the rows of a vertical list, VERTICAL lines beside the items.
 * DividerItemDecoration takes the direction of the list instead, hence the swap.
 */
public class RecyclerViewDivider extends DividerItemDecoration {

    public RecyclerViewDivider(Context context, int orientation) {
        // Any orientation other than LinearLayoutManager.HORIZONTAL gets HORIZONTAL_LIST, not only
        // VERTICAL.
        super(context, orientation == LinearLayoutManager.HORIZONTAL ? VERTICAL_LIST : HORIZONTAL_LIST,
                Color.parseColor("#dddddd"), 1, 0);
    }
}
