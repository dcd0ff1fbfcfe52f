package cn.quarirex.zn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider drawn with a drawable. orientation is the direction of the line, as in
 * RecyclerViewDivider: HORIZONTAL puts the drawable (its intrinsic height thick) under every row,
 * VERTICAL (its intrinsic width thick) to the right of every item.
 */
public class MyRecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * The thickness along the cross direction is fixed when the divider is made: the intrinsic
     * height for HORIZONTAL, the intrinsic width otherwise.
     */
    private final Drawable divider;
    private final int orientation;
    private final int dividerSize;

    public MyRecyclerViewDivider(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        divider = context.getResources().getDrawable(drawableId);
        int size = orientation == LinearLayoutManager.HORIZONTAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable without an intrinsic size (a plain colour) is drawn 1px thick.
        dividerSize = size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item, the last one too, gets space after it, so a line follows the final row
            // as well.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The bounds follow the child's edges, so the line is exactly as long as the item it
            // follows.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int top = child.getBottom();
                divider.setBounds(child.getLeft(), top, child.getRight(), top + dividerSize);
            } else {
                int left = child.getRight();
                divider.setBounds(left, child.getTop(), left + dividerSize, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
