/*
 * RecyclerView decoration that reserves dividerSpace dp after each item and paints a filled
 * rectangle into that gap with a single Paint. In a vertical list the gap is below each item, and
 * the line spans the list width minus paddingLeftOrTop and paddingRightOrBottom. In a horizontal
 * list the gap is to the right of each item, and the line spans the height minus the same
 * paddings. getItemOffsets makes the room and onDraw fills it, both reading the same dividerSpace
 * through dp2px; any orientation other than the two LinearLayoutManager constants makes the
 * constructors throw.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider//系统默认的分割线
    };
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    private Paint paint;
    private int mOrientation;

    /**
     * Read only for vertical lists: an item whose adapter position modulo index equals 1 gets no
     * line. With the default of 1 every remainder is 0, so no item is skipped.
     */
    private int index = 1;//默认每行分割线
    /**
     * Thickness in dp, converted to whole pixels on each draw and offset call; 0.5 dp at density
     * 1.5 gives 0.75, which truncates to 0 px.
     */
    private float dividerSpace = 1;//默认间隔为1

    private int paddingLeftOrTop;//分割线边距
    private int paddingRightOrBottom;//分割线边距
    private int childAdapterPosition;

    /**
     * Uses the fixed #dddddd color and a 1 dp thickness with no side padding; only this
     * constructor sets index.
     */
    public DividerItemDecoration(int orientation, int index) {
        this.index = index;
        paint = new Paint();
        paint.setColor(Color.parseColor("#dddddd"));//分割线颜色
        paint.setAntiAlias(true);
        paint.setDither(true);
        setOrientation(orientation);
    }


    /**
     * @param orientation  方向
     * @param color        颜色
     * @param dividerSpace 间隔
     */
    public DividerItemDecoration(int orientation, int color, int dividerSpace) {
        // Keeps the default index of 1 and zero side padding; the int dividerSpace is still stored
        // and treated as dp.
        this.dividerSpace = dividerSpace;
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        setOrientation(orientation);
    }

    /**
     * @param context      上下文
     * @param orientation  方向
     * @param color        颜色
     * @param dividerSpace 间隔
     * @param space        左右两边间隔
     */
    public DividerItemDecoration(Context context, int orientation, int color, float dividerSpace, int space) {
        this.dividerSpace = dividerSpace;
        // The same dp value pads both ends of each line and is converted to pixels once, here.
        this.paddingLeftOrTop = dp2px(context, space);
        this.paddingRightOrBottom = dp2px(context, space);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        setOrientation(orientation);
    }

    /**
     * @param context        上下文
     * @param orientation    方向
     * @param color          颜色
     * @param dividerSpace   间隔
     * @param paddingLeftOrTop 左（上）间隔
     * @param paddingRightOrBottom 右（下）间隔
     */
    public DividerItemDecoration(Context context, int orientation, int color, float dividerSpace, int paddingLeftOrTop, int paddingRightOrBottom) {
        this.dividerSpace = dividerSpace;
        this.paddingLeftOrTop = dp2px(context, paddingLeftOrTop);
        this.paddingRightOrBottom = dp2px(context, paddingRightOrBottom);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setDither(true);
        setOrientation(orientation);
    }

    private void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A horizontal list separates items with vertical lines, and a vertical list separates
        // them with horizontal ones.
        if (mOrientation == HORIZONTAL_LIST) {
            drawVerticalLine(c, parent, state);
        } else {
            drawHorizontalLine(c, parent, state);
        }
    }

    //画横线, 这里的parent其实是显示在屏幕显示的这部分
    private void drawHorizontalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // Stops one short of the child count, so the last visible child gets no line below it even
        // though getItemOffsets reserved room for it. With index 2, adapter positions 1, 3 and 5
        // also draw nothing and leave their gaps blank.
        for (int i = 0; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            int childAdapterPosition = parent.getChildAdapterPosition(child);
            if (childAdapterPosition % index == 1) {//余数为1的位置不绘制
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just under the child's bottom margin and is dividerSpace dp tall,
            // filling the gap that getItemOffsets added below the item.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dp2px(parent.getContext(), dividerSpace);
            c.drawRect(left + paddingLeftOrTop, top, right - paddingRightOrBottom, bottom, paint);
        }
    }

    //画竖线, 这里的parent其实是显示在屏幕显示的这部分
    private void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        // Uses the same one-short loop as the horizontal case, but index is not consulted, so
        // every visible child except the last gets a line.
        for (int i = 0; i < childSize - 1; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float left = child.getRight() + params.rightMargin;
            final float right = left + dp2px(parent.getContext(), dividerSpace);
            c.drawRect(left, top + paddingLeftOrTop, right, bottom - paddingRightOrBottom, paint);
        }
    }

    //由于Divider也有长宽高，每一个Item需要向下or向右偏移
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // In a vertical list every item, whichever branch runs, gets the divider thickness as
        // extra bottom space; in a horizontal list it gets the thickness as extra right space.
        if (mOrientation == VERTICAL_LIST) {
            childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition % index == 0) {
                outRect.set(0, 0, 0, dp2px(parent.getContext(), dividerSpace));
            } else {
                outRect.set(0, 0, 0, dp2px(parent.getContext(), dividerSpace));
            }
        } else {
            outRect.set(0, 0, dp2px(parent.getContext(), dividerSpace), 0);
        }
    }

    private int dp2px(Context context, float dp) {
        // applyDimension multiplies by the display density, and the cast truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
