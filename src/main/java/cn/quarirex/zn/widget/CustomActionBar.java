/*
 * Action bar base view whose back area, optional left and right button rows and subclass-supplied
 * center view are looked up in the content view handed to afterViews. afterViews binds those views
 * and fills the center, and it must run before any init overload, setIsBack or
 * setRightViewVisible, which use the views without null checks. Every init overload ends in
 * init(isBack, leftButtons, rightButtons), which receives only the back flag and the button
 * arrays. Each ZallGoTitleButton becomes an image button or a text view tagged with the button
 * object, so getRightChild and getLeftChild can find it again.
 */
package cn.quarirex.zn.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.utils.UIUtils;
import cn.quarirex.zn.view.ViewBase;

/**
 * Desc : 自定义ActionBar
 */
public abstract class CustomActionBar extends ViewBase {
    private static final int NoRMal_MODEL = 0x01;
    private static final int TAB_MODEL = 0x02;
    private static final int SEARCH_MODEL = 0x03;

    private RelativeLayout bg;
    protected LinearLayout center_view, left_view, left_button_view, right_view;
    private ImageView back;
    private View title_line;
    private int model_search_bg_color, model_tab_bg_color, model_nor_bg_color;
    private RelativeLayout rlBack;


    /**
     * When non-null, this listener replaces the default Activity back action in the rlBack click
     * handler.
     */
    public OnBackLisenter onBackLisenter;

    public void setOnBackLisenter(CustomActionBar.OnBackLisenter onBackLisenter) {
        this.onBackLisenter = onBackLisenter;
    }

    public CustomActionBar(Context context) {
        super(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String title, boolean isBack) {
        init(title, isBack, null);
    }

    public void init(String title, boolean isBack, String rightText, View.OnClickListener rightListener) {
        init(title, isBack, new ZallGoTitleButton[]{new ZallGoTitleButton(-1, rightText, rightListener)});
    }

    public void init(String title, boolean isBack, int rightImgId, View.OnClickListener rightListener) {
        init(title, isBack, new ZallGoTitleButton[]{new ZallGoTitleButton(rightImgId, "", rightListener)});
    }

    public void init(String title, boolean isBack, ZallGoTitleButton[] rightButtons) {
        init(title, isBack, null, rightButtons);
    }

    /**
     * The title here, and the viewPager in the next overload, are not passed on; only the back
     * flag and the button arrays reach the shared init.
     */
    public void init(String title, boolean isBack, ZallGoTitleButton[] leftButtons, ZallGoTitleButton[] rightButtons) {

        init(isBack, leftButtons, rightButtons);
    }

    public void init(ViewPager viewPager, boolean isBack, ZallGoTitleButton[] leftButtons, ZallGoTitleButton[] rightButtons) {

        init(isBack, leftButtons, rightButtons);
    }

    /**
     * Subclasses supply the view that afterViews adds to center_view, once per afterViews call.
     */
    protected abstract View getCenterView();

    @Override
    public void afterViews(View contentView) {
        bg = contentView.findViewById(R.id.bg);
        center_view = contentView.findViewById(R.id.center_view);
        left_view = contentView.findViewById(R.id.left_view);
        back = contentView.findViewById(R.id.back);
        rlBack = contentView.findViewById(R.id.rl_back);
        left_button_view = contentView.findViewById(R.id.left_button_view);
        right_view = contentView.findViewById(R.id.right_view);
        title_line = contentView.findViewById(R.id.title_line);
        // The back area prefers the registered listener; without one it treats the context as an
        // Activity and calls onBackPressed.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackLisenter != null) {
                    onBackLisenter.back();
                } else {
                    Activity activity = (Activity) getContext();
                    if (null != activity)
                        activity.onBackPressed();
                }
            }
        });

        center_view.addView(getCenterView());

    }

    /**
     * Rebuilds the right row from scratch but only appends to the left row, so left buttons from
     * earlier calls remain; createLeftButton with isClear true replaces them. A row is shown only
     * when its array is non-null and non-empty. Null entries are skipped but still count toward
     * that length, so an array holding only nulls leaves an empty row that is visible.
     */
    public void init(boolean isBack, ZallGoTitleButton[] leftButtons, ZallGoTitleButton[] rightButtons) {

        right_view.removeAllViews();
        setIsBack(isBack);
        if (rightButtons != null) {

            for (int i = 0; i < rightButtons.length; i++) {
                View v = createButton(rightButtons[i]);
                if (v != null)
                    right_view.addView(v);
            }
        }
        right_view.setVisibility((rightButtons != null && rightButtons.length > 0) ? View.VISIBLE : View.GONE);
        if (leftButtons != null) {
            for (int i = 0; i < leftButtons.length; i++) {
                View v = createButton(leftButtons[i]);
                if (v != null)
                    left_button_view.addView(v);
            }
        }
        left_button_view.setVisibility((leftButtons != null && leftButtons.length > 0) ? View.VISIBLE : View.GONE);
    }

    public View createButton(ZallGoTitleButton zallGoTitleButton) {
        if (zallGoTitleButton == null)
            return null;
        // Buttons whose text CommonUtils.StringNotNull rejects become image buttons, and the rest
        // become text views; a null button yields null, which both loops in init skip.
        return !CommonUtils.StringNotNull(zallGoTitleButton.text) ? createImageButton(zallGoTitleButton) : createTextView(zallGoTitleButton);
    }

    public ImageButton createImageButton(ZallGoTitleButton zallGoTitleButton) {
        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setImageResource(zallGoTitleButton.imgId);
        // The image resource id doubles as the view id, so two buttons with the same image share
        // an id; lookups by button go through the tag instead.
        imageButton.setId(zallGoTitleButton.imgId);
        imageButton.setTag(zallGoTitleButton);
        imageButton.setBackgroundResource(R.drawable.navbutton_status);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageButton.setPadding(UIUtils.dip2px(getContext(), 10), 0, UIUtils.dip2px(getContext(), 10), 0);
        imageButton.setLayoutParams(lp);
        imageButton.setOnClickListener(zallGoTitleButton.onClickListener);
        return imageButton;
    }


    /**
     * Defaults for every text button created afterwards, so a subclass can change them before
     * calling init; buttonTextSize goes to setTextSize(float) and is therefore read in sp.
     */
    protected int buttonTextColor = 0xFF333333;
    protected int buttonTextSize = 14;

    public View createTextView(ZallGoTitleButton zallGoTitleButton) {
        TextView textView = new TextView(getContext());
        textView.setBackgroundResource(R.drawable.navbutton_status);
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(zallGoTitleButton.onClickListener);
        textView.setText(zallGoTitleButton.text);
        textView.setTag(zallGoTitleButton);
        textView.setTextColor(buttonTextColor);
        textView.setTextSize(buttonTextSize);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(UIUtils.dip2px(getContext(), 10), 0, UIUtils.dip2px(getContext(), 10), 0);
        return textView;
    }

    public void createLeftButton(ZallGoTitleButton[] leftButtons, boolean isClear) {
        // Acts only on a non-empty array once left_button_view is bound: it shows the row,
        // optionally clears it, then appends.
        if (left_button_view != null && leftButtons != null && leftButtons.length > 0) {
            left_button_view.setVisibility(View.VISIBLE);
            if (isClear) {
                left_button_view.removeAllViews();
            }
            if (leftButtons != null) {
                for (int i = 0; i < leftButtons.length; i++) {
                    left_button_view.addView(createButton(leftButtons[i]));
                }
            }
        }
    }

    public View getRightChild(ZallGoTitleButton zallGoTitleButton) {
        if (null != zallGoTitleButton && right_view != null) {
            // findViewWithTag compares tags with equals, so this finds the view built from the
            // same button object, or null if that view sits in the other row.
            return right_view.findViewWithTag(zallGoTitleButton);
        }

        return null;
    }

    public View getLeftChild(ZallGoTitleButton zallGoTitleButton) {
        if (null != zallGoTitleButton && left_button_view != null) {
            return left_button_view.findViewWithTag(zallGoTitleButton);
        }

        return null;
    }

    public View getRightView() {
        return right_view == null ? null : right_view;
    }

    public void setRightViewVisible(boolean isVisible) {
        right_view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // Applies the background to this view and to the inner bg layout; before afterViews bg is
        // null and only the outer view changes.
        super.setBackgroundResource(resid);
        if (bg != null)
            bg.setBackgroundResource(resid);
    }


    public void setIsBack(boolean isBack) {
        // back is bound in afterViews, so this must not run before it.
        back.setVisibility((isBack) ? VISIBLE : GONE);
    }

    public void setBackImg(int backImg) {
        if (back != null)
            back.setImageResource(backImg);
    }

    public void hidLine(boolean isHid) {
        // Only ever hides the divider; passing false leaves its current visibility as it is.
        if (title_line != null && isHid) {
            title_line.setVisibility(GONE);
        }
    }

    @Override
    public int getViewId() {
        // Layout resource this bar reports through getViewId; afterViews finds bg, back, rl_back,
        // both button rows, right_view and title_line by id in the content view it receives.
        return R.layout.view_base_actionbar;
    }

    public interface OnBackLisenter {
        void back();
    }

}
