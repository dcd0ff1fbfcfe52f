package cn.quarirex.zn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.bean.GroupItem;
import cn.quarirex.zn.bean.IGroupItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Group headers for a RecyclerView. The callback lists the groups (each starts at an adapter
 * position) once, when the decoration is made. Space for one header is left above the first item
 * of every group, and the header of the group at the top stays pinned there until the next
 * group's header pushes it up. All groups share the one groupView; buildGroupView fills it in
 * before it is drawn for a group.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration implements IGroupItemDecoration {
    private final Context context;
    private final View groupView;
    private final DecorationCallback decorationCallback;
    private final List<GroupItem> groupList = new ArrayList<>();
    /**
     * Where each header was drawn last, for findGroupItemUnder.
     */
    private final List<GroupItem> drawnGroups = new ArrayList<>();
    private final List<Rect> drawnRects = new ArrayList<>();

    public GroupItemDecoration(Context context, View groupView, DecorationCallback decorationCallback) {
        this.context = context;
        this.groupView = groupView;
        this.decorationCallback = decorationCallback;
        // The groups are fetched only here. Later changes to the data are not seen unless the
        // callback edits this same list.
        decorationCallback.setGroup(groupList);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first item of a group gets space above it, as tall as that group's header.
        if (getGroupStartingAt(position) != null) {
            outRect.set(0, measureGroupView(parent, getGroupStartingAt(position)), 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Hit areas are rebuilt on every draw, so findGroupItemUnder answers for the last frame
        // drawn.
        drawnGroups.clear();
        drawnRects.clear();
        int childCount = parent.getChildCount();
        if (childCount == 0 || groupList.isEmpty()) {
            return;
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop();
        // Headers right above the group starts that are on screen, except the first visible child's.
        int nextHeaderTop = Integer.MAX_VALUE;
        // Walking from the bottom up leaves nextHeaderTop at the topmost visible header below the
        // first child. Index 0 is skipped because its group gets the pinned header instead.
        for (int i = childCount - 1; i >= 1; i--) {
            View child = parent.getChildAt(i);
            GroupItem group = getGroupStartingAt(parent.getChildAdapterPosition(child));
            if (group != null) {
                // The shared groupView is rebuilt on every measure, so each draw must follow right
                // after its own measure.
                int height = measureGroupView(parent, group);
                int headerTop = child.getTop() - height;
                drawGroupView(c, group, left, headerTop);
                nextHeaderTop = headerTop;
            }
        }
        // The pinned header of the group the first visible item belongs to.
        GroupItem current = getGroupOf(parent.getChildAdapterPosition(parent.getChildAt(0)));
        if (current != null) {
            int height = measureGroupView(parent, current);
            // The pinned header sits at the top padding until the next header reaches it, then
            // moves up with it. Next header at 40 and height 60 gives a top of -20.
            int pinnedTop = Math.min(top, nextHeaderTop - height);
            // Drawn last so it covers any header it overlaps. findGroupItemUnder checks it first
            // for the same reason.
            drawGroupView(c, current, left, pinnedTop);
        }
    }

    private void drawGroupView(Canvas c, GroupItem group, int left, int top) {
        c.save();
        c.translate(left, top);
        groupView.draw(c);
        c.restore();
        drawnGroups.add(group);
        drawnRects.add(new Rect(left, top, left + groupView.getWidth(), top + groupView.getHeight()));
    }

    /**
     * Fills groupView for the group, lays it out at the list's width and returns its height.
     */
    private int measureGroupView(RecyclerView parent, GroupItem group) {
        // The callback fills the shared view here, so whatever it set for the previous group is
        // overwritten.
        decorationCallback.buildGroupView(groupView, group);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        // Before the list has a width, the header is measured at its own width.
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        groupView.measure(widthSpec, heightSpec);
        groupView.layout(0, 0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
        return groupView.getMeasuredHeight();
    }

    private GroupItem getGroupStartingAt(int position) {
        for (GroupItem group : groupList) {
            // Returns the first group listed with this start. A RecyclerView.NO_POSITION argument
            // matches nothing unless a group starts at -1.
            if (group.getStartPosition() == position) {
                return group;
            }
        }
        return null;
    }

    /**
     * The group with the greatest start position not after position.
     */
    private GroupItem getGroupOf(int position) {
        GroupItem found = null;
        // The list need not be sorted, since every group is compared.
        for (GroupItem group : groupList) {
            if (group.getStartPosition() <= position
                    && (found == null || group.getStartPosition() > found.getStartPosition())) {
                found = group;
            }
        }
        return found;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public GroupItem findGroupItemUnder(int x, int y) {
        // Later entries were drawn on top, so they are checked first.
        for (int i = drawnRects.size() - 1; i >= 0; i--) {
            if (drawnRects.get(i).contains(x, y)) {
                return drawnGroups.get(i);
            }
        }
        return null;
    }

    public interface DecorationCallback {
        void setGroup(List<GroupItem> groups);

        void buildGroupView(View groupView, GroupItem groupItem);
    }
}
