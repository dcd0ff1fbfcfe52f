// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (androidx.constraintlayout library).
// A container that places each child by the constraints that the project's layouts use (Left_toLeftOf,
// Start_toStartOf, Right_toRightOf, End_toEndOf, End_toStartOf, Top_toTopOf, Bottom_toBottomOf) against
// the parent or a sibling, with margins; a child held on both sides is centred between them, and a 0dp
// side fills between its two constraints. Other constraints, bias, chains, ratios, guidelines and
// barriers are not handled.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ConstraintLayout extends ViewGroup {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final int UNSET = -1;
    private static final int PARENT = 0;
    private static final Integer WAIT = Integer.MIN_VALUE;

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        int leftToLeft = UNSET;
        int rightToLeft = UNSET;
        int rightToRight = UNSET;
        int topToTop = UNSET;
        int bottomToBottom = UNSET;
        int mLeft;
        int mTop;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Start_toStartOf and End_toEndOf are read as the left and right sides whatever the
            // layout direction, and only when the Left or Right form is absent; the library
            // instead maps start and end by layout direction and swaps them in right-to-left
            // layouts.
            leftToLeft = target(attrs, "layout_constraintLeft_toLeftOf", target(attrs, "layout_constraintStart_toStartOf", UNSET));
            rightToLeft = target(attrs, "layout_constraintEnd_toStartOf", UNSET);
            rightToRight = target(attrs, "layout_constraintRight_toRightOf", target(attrs, "layout_constraintEnd_toEndOf", UNSET));
            topToTop = target(attrs, "layout_constraintTop_toTopOf", UNSET);
            bottomToBottom = target(attrs, "layout_constraintBottom_toBottomOf", UNSET);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                leftToLeft = other.leftToLeft;
                rightToLeft = other.rightToLeft;
                rightToRight = other.rightToRight;
                topToTop = other.topToTop;
                bottomToBottom = other.bottomToBottom;
            }
        }

        /**
         * A sibling id, PARENT for "parent", or the fallback when the attribute is absent.
         */
        private static int target(AttributeSet attrs, String name, int fallback) {
            String value = attrs.getAttributeValue(RES_AUTO, name);
            if (value == null) {
                return fallback;
            }
            int id = attrs.getAttributeResourceValue(RES_AUTO, name, 0);
            return id != 0 ? id : PARENT;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    private List<View> visibleChildren() {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            // GONE children are left out of layout altogether, so a constraint that names a GONE
            // sibling finds no match in anchor and that side counts as unconstrained; the library
            // keeps a gone view as a zero-size point at its resolved place and applies gone
            // margins.
            if (getChildAt(i).getVisibility() != GONE) {
                children.add(getChildAt(i));
            }
        }
        return children;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        List<View> children = visibleChildren();
        int n = children.size();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        for (View child : children) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasureSpec, horizontalPadding + lp.leftMargin + lp.rightMargin,
                            lp.width == 0 ? LayoutParams.WRAP_CONTENT : lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding + lp.topMargin + lp.bottomMargin,
                            lp.height == 0 ? LayoutParams.WRAP_CONTENT : lp.height));
        }
        int[] x = new int[n];
        int[] width = new int[n];
        int parentWidth = size(children, true, widthMeasureSpec, x, width);
        for (int i = 0; i < n; i++) {
            View child = children.get(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (width[i] != child.getMeasuredWidth()) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width[i]), MeasureSpec.EXACTLY),
                        getChildMeasureSpec(heightMeasureSpec, verticalPadding + lp.topMargin + lp.bottomMargin,
                                lp.height == 0 ? LayoutParams.WRAP_CONTENT : lp.height));
            }
        }
        int[] y = new int[n];
        int[] height = new int[n];
        int parentHeight = size(children, false, heightMeasureSpec, y, height);
        for (int i = 0; i < n; i++) {
            View child = children.get(i);
            if (height[i] != child.getMeasuredHeight()) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height[i]), MeasureSpec.EXACTLY));
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.mLeft = x[i];
            lp.mTop = y[i];
        }
        setMeasuredDimension(Math.max(parentWidth, getSuggestedMinimumWidth()),
                Math.max(parentHeight, getSuggestedMinimumHeight()));
    }

    /**
     * Works out this layout's size along one axis from its spec (wrapping the children when not
     * exact) and the children's positions and sizes along it.
     */
    private int size(List<View> children, boolean horizontal, int spec, int[] position, int[] extent) {
        int mode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            resolve(children, horizontal, Integer.MAX_VALUE / 4, true, position, extent);
            int wrap = 0;
            for (int i = 0; i < children.size(); i++) {
                LayoutParams lp = (LayoutParams) children.get(i).getLayoutParams();
                wrap = Math.max(wrap, position[i] + extent[i] + (horizontal ? lp.rightMargin : lp.bottomMargin));
            }
            wrap += horizontal ? getPaddingRight() : getPaddingBottom();
            wrap = Math.max(wrap, horizontal ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
            result = mode == MeasureSpec.AT_MOST ? Math.min(wrap, specSize) : wrap;
        }
        resolve(children, horizontal, result, false, position, extent);
        return result;
    }

    private void resolve(List<View> children, boolean horizontal, int size, boolean ignoreParentEnd,
                         int[] position, int[] extent) {
        int n = children.size();
        boolean[] done = new boolean[n];
        int startEdge = horizontal ? getPaddingLeft() : getPaddingTop();
        int endEdge = size - (horizontal ? getPaddingRight() : getPaddingBottom());
        for (int i = 0; i < n; i++) {
            extent[i] = horizontal ? children.get(i).getMeasuredWidth() : children.get(i).getMeasuredHeight();
        }
        boolean progress = true;
        while (progress) {
            progress = false;
            for (int i = 0; i < n; i++) {
                if (done[i]) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) children.get(i).getLayoutParams();
                Integer start = horizontal
                        ? anchor(children, done, position, extent, lp.leftToLeft, UNSET, startEdge, endEdge, false)
                        : anchor(children, done, position, extent, lp.topToTop, UNSET, startEdge, endEdge, false);
                Integer end = horizontal
                        ? anchor(children, done, position, extent, lp.rightToLeft, lp.rightToRight, startEdge, endEdge, ignoreParentEnd)
                        : anchor(children, done, position, extent, UNSET, lp.bottomToBottom, startEdge, endEdge, ignoreParentEnd);
                if (WAIT.equals(start) || WAIT.equals(end)) {
                    continue;
                }
                int startMargin = horizontal ? lp.leftMargin : lp.topMargin;
                int endMargin = horizontal ? lp.rightMargin : lp.bottomMargin;
                int dimension = horizontal ? lp.width : lp.height;
                if (start != null && end != null) {
                    int from = start + startMargin;
                    int to = end - endMargin;
                    if (dimension == 0) {
                        position[i] = from;
                        extent[i] = Math.max(0, to - from);
                    } else {
                        position[i] = from + (to - from - extent[i]) / 2;
                    }
                } else if (start != null) {
                    position[i] = start + startMargin;
                } else if (end != null) {
                    position[i] = end - endMargin - extent[i];
                } else {
                    position[i] = startEdge + startMargin;
                }
                done[i] = true;
                progress = true;
            }
        }
        for (int i = 0; i < n; i++) {
            if (!done[i]) {
                LayoutParams lp = (LayoutParams) children.get(i).getLayoutParams();
                position[i] = startEdge + (horizontal ? lp.leftMargin : lp.topMargin);
            }
        }
    }

    /**
     * The coordinate a constraint points at: the start side (toStart) or end side (toEnd) of the
     * parent or a sibling; null when there is no such constraint, WAIT while the sibling is not placed.
     */
    private Integer anchor(List<View> children, boolean[] done, int[] position, int[] extent,
                           int toStart, int toEnd, int startEdge, int endEdge, boolean ignoreParentEnd) {
        int target = toStart != UNSET ? toStart : toEnd;
        boolean endSide = toStart == UNSET;
        if (target == UNSET) {
            return null;
        }
        if (target == PARENT) {
            if (endSide) {
                return ignoreParentEnd ? null : endEdge;
            }
            return startEdge;
        }
        for (int j = 0; j < children.size(); j++) {
            if (children.get(j).getId() == target) {
                if (!done[j]) {
                    return WAIT;
                }
                return endSide ? position[j] + extent[j] : position[j];
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.layout(lp.mLeft, lp.mTop, lp.mLeft + child.getMeasuredWidth(), lp.mTop + child.getMeasuredHeight());
        }
    }
}
