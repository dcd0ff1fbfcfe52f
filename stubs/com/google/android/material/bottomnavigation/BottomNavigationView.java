// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (material library).
// Inflates the menu named by app:menu and shows one item (icon over title) per entry in a row; the
// first entry starts checked. A tap asks OnNavigationItemSelectedListener and checks the item unless
// it returns false. Icons are tinted by the item icon tint list (none: icons keep their own colours,
// e.g. a state_checked selector); titles take the primary colour while checked.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private static final int[] EMPTY_STATE = {};

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /**
     * The icon view of an item; reports state_checked while its item is checked.
     */
    private static class ItemIconView extends ImageView {
        private boolean mChecked;

        ItemIconView(Context context) {
            super(context);
        }

        void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }

    private final Menu mMenu;
    private final LinearLayout mMenuView;
    private final List<ItemIconView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private ColorStateList mItemIconTintList;
    private final ColorStateList mTextColors;
    private OnNavigationItemSelectedListener mListener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenu = new PopupMenu(context, this).getMenu();
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue(RES_AUTO, "menu", 0);
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, mMenu);
        }
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        int primary = a.getColor(0, 0xFF000000);
        a.recycle();
        mTextColors = new ColorStateList(new int[][]{CHECKED_STATE, EMPTY_STATE}, new int[]{primary, 0x99000000});
        mItemIconTintList = mTextColors;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        addView(mMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Every menu entry gets a view in this stub, whatever the count, unlike the material
        // library, which throws IllegalArgumentException for a menu of more than five items.
        for (int i = 0; i < mMenu.size(); i++) {
            final MenuItem item = mMenu.getItem(i);
            item.setCheckable(true);
            LinearLayout itemView = new LinearLayout(context);
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setGravity(Gravity.CENTER);
            itemView.setClickable(true);
            ItemIconView icon = new ItemIconView(context);
            int iconSize = (int) (24 * density);
            itemView.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            itemView.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener == null || mListener.onNavigationItemSelected(item)) {
                        setChecked(item);
                    }
                }
            });
            mMenuView.addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            mIcons.add(icon);
            mTitles.add(title);
        }
        if (mMenu.size() > 0) {
            setChecked(mMenu.getItem(0));
        }
        updateIcons();
    }

    public void setItemIconTintList(ColorStateList tint) {
        mItemIconTintList = tint;
        updateIcons();
    }

    @Deprecated
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }

    private void setChecked(MenuItem checked) {
        for (int i = 0; i < mMenu.size(); i++) {
            MenuItem item = mMenu.getItem(i);
            boolean isChecked = item == checked;
            item.setChecked(isChecked);
            mMenuView.getChildAt(i).setSelected(isChecked);
            mIcons.get(i).setChecked(isChecked);
            mTitles.get(i).setTextColor(mTextColors.getColorForState(isChecked ? CHECKED_STATE : EMPTY_STATE, 0));
        }
    }

    private void updateIcons() {
        for (int i = 0; i < mIcons.size(); i++) {
            Drawable icon = mMenu.getItem(i).getIcon();
            if (icon != null) {
                icon = icon.getConstantState() != null ? icon.getConstantState().newDrawable(getResources()).mutate() : icon.mutate();
                icon.setTintList(mItemIconTintList);
            }
            mIcons.get(i).setImageDrawable(icon);
        }
    }
}
