/*
 * Abstract ViewBase subclass that builds an action bar from the znw_view_base_actionbar layout.
 * afterViews looks up the containers, wires the back row and adds the subclass's centre view.
 * Every init overload ends in init(boolean, left, right), which needs afterViews to have run first
 * because it uses back and right_view. That method shows or hides the back icon, rebuilds the
 * right buttons and adds the left ones. createButton makes a text button or an image button,
 * tagged with its descriptor so getRightChild and getLeftChild can find it.
 */
package cn.quarirex.zn.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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
 * 自定义ActionBar
 */
public abstract class ZnwActionBar extends ViewBase {
	private ImageView back;
	private RelativeLayout bg;
	private RelativeLayout rlBack;

	protected LinearLayout center_view;

	protected LinearLayout left_view;

	protected LinearLayout left_button_view;

	protected LinearLayout right_view;

	// 返回按钮的点击事件
	public CustomActionBar.OnBackLisenter onBackLisenter;

	protected int buttonTextColor = 0xff333333;

	/**
	 * Size in sp, as passed to TextView.setTextSize.
	 */
	protected int buttonTextSize = 14;

	private View  title_line;

	public void setOnBackLisenter(CustomActionBar.OnBackLisenter onBackLisenter) {
		this.onBackLisenter = onBackLisenter;
	}

	public interface OnBackLisenter {
		void back();
	}

	public ZnwActionBar(Context context) {
		super(context);
	}

	public ZnwActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZnwActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public void init(String title, boolean isBack){
		// No right buttons, so the right container ends up hidden.
		this.init(title, isBack, (ZallGoTitleButton[]) null);
	}
	/**
	 * 初始化
	 */
	public void init(String title, boolean isBack,  String rightText, OnClickListener onClickListener) {
		// A single text button; imgId -1 is not used for text buttons.
		this.init(title, isBack, new ZallGoTitleButton[]{new ZallGoTitleButton(-1, rightText, onClickListener)});
	}

	public void init(String title, boolean isBack,  int rightImgRes, OnClickListener onClickListener) {
		this.init(title, isBack, new ZallGoTitleButton[]{new ZallGoTitleButton(rightImgRes, "", onClickListener)});
	}

	public void init(String title, boolean isBack, ZallGoTitleButton[] rightbuttons) {
		this.init(title, isBack, null, rightbuttons);
	}

	/**
	 * The title is not used here; ZallGoTitle overrides this overload to set it first.
	 */
	public void init(String title, boolean isBack, ZallGoTitleButton[] leftbuttons, ZallGoTitleButton[] rightbuttons) {
		this.init(isBack,leftbuttons, rightbuttons);
	}

	/**
	 * The ViewPager is not used here.
	 */
	public void init(ViewPager viewPager, boolean isBack, ZallGoTitleButton[] leftbuttons, ZallGoTitleButton[] rightbuttons) {
		this.init(isBack,leftbuttons, rightbuttons);
	}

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

		rlBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != onBackLisenter) {
					onBackLisenter.back();
				} else {
					// Without a listener, the back row calls onBackPressed, so the context must be
					// an Activity for this cast.
					Activity act = (Activity) getContext();
					if (act != null) {
						act.onBackPressed();
					}
				}
			}
		});
		// The centre view goes into left_view, not center_view.
		left_view.addView(getCenterView());
	}

	public void init(boolean isBack, ZallGoTitleButton[] leftbuttons, ZallGoTitleButton[] rightbuttons) {
		// Only the right container is cleared; left_button_view is not, so each call adds its left
		// buttons after any already there.
		right_view.removeAllViews(); // 去除重复添加
		setIsBack(isBack);
		if (rightbuttons != null) {
			for(int i = 0; i < rightbuttons.length; ++i){
				View btn = createButton(rightbuttons[i]);
				// Null entries are skipped.
				if(btn != null) right_view.addView(btn);
			}
		}

		// Visibility follows the array length, not the number of views added, so an array of only
		// nulls still shows the container.
		right_view.setVisibility(null == rightbuttons || rightbuttons.length <= 0 ? View.GONE : View.VISIBLE);

		if(leftbuttons != null){
			for(int i = 0; i < leftbuttons.length; ++i){
				View btn = createButton(leftbuttons[i]);
				if(btn != null) left_button_view.addView(btn);
			}
		}
		left_button_view.setVisibility(null == leftbuttons || leftbuttons.length <= 0 ? View.GONE : View.VISIBLE);

	}
	public View createButton(ZallGoTitleButton zallGoTitleButton){
		if(zallGoTitleButton == null) return null;
		// Text accepted by CommonUtils.StringNotNull gives a TextView; otherwise an ImageButton is
		// built from imgId.
		return !CommonUtils.StringNotNull(zallGoTitleButton.text) ? createImageButton(zallGoTitleButton) : createTextView(zallGoTitleButton);
	}

	/**
	 *
	 * 功能简述: 创建按钮内容
	 *
	 */
	public ImageButton createImageButton(ZallGoTitleButton zallGoTitleButton) {
		ImageButton btn = new ImageButton(getContext());
		btn.setImageResource(zallGoTitleButton.imgId);
		// The view id equals the drawable id, so the button can also be found by findViewById.
		btn.setId(zallGoTitleButton.imgId);
		// The tag is the descriptor itself; getRightChild and getLeftChild look buttons up by it.
		btn.setTag(zallGoTitleButton);
		btn.setBackgroundResource(R.drawable.navbutton_status);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		btn.setPadding(UIUtils.dip2px(getContext(), 10), 0, UIUtils.dip2px(getContext(), 10), 0);
		btn.setLayoutParams(lp);
		btn.setOnClickListener(zallGoTitleButton.onClickListener);
		return btn;
	}

	public View createTextView(ZallGoTitleButton zallGoTitleButton){
		TextView btn = new TextView(getContext());
		btn.setBackgroundResource(R.drawable.navbutton_status);
		btn.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
		btn.setOnClickListener(zallGoTitleButton.onClickListener);
		btn.setText(zallGoTitleButton.text);
		btn.setTag(zallGoTitleButton);
		btn.setTextColor(buttonTextColor);
		btn.setTextSize(buttonTextSize);
		btn.setGravity(Gravity.CENTER);
		btn.setPadding(UIUtils.dip2px(getContext(), 10), 0, UIUtils.dip2px(getContext(), 10), 0);
		return btn;
	}

	public void createLeftButton(ZallGoTitleButton[] buttons,boolean remove){
		// Does nothing for a null or empty array, or before afterViews has set the container.
		if(left_button_view == null || buttons == null || buttons.length <= 0) return;
		left_button_view.setVisibility(View.VISIBLE);
		if (remove) {
			left_button_view.removeAllViews(); // 去除重复添加
		}
		// 左侧按钮创建
		if(buttons != null){
			for(int i = 0; i < buttons.length; ++i){
				left_button_view.addView(createButton(buttons[i]));
			}
		}
	}


	protected abstract View getCenterView();

	/**
	 * @param zallGoTitleButton 按钮
	 * @return 返回该按钮对应的视图
	 */
	public View getRightChild(ZallGoTitleButton zallGoTitleButton){
		if(zallGoTitleButton == null || right_view == null) return null;
		// findViewWithTag compares with equals, and ZallGoTitleButton does not override it, so the
		// same descriptor instance passed to init is needed.
		return right_view.findViewWithTag(zallGoTitleButton);
	}

	public View getLeftChild(ZallGoTitleButton zallGoTitleButton){
		if(zallGoTitleButton == null || left_button_view == null) return null;
		return left_button_view.findViewWithTag(zallGoTitleButton);
	}

	/**
	 * 功能简述: 获取右侧按钮容器
	 */
	public View getRightView() {
		return null == right_view ? null : right_view;
	}

	@Override
	public void setBackgroundResource(int resId) {
		// Applied both to this view and to the inner bg layout so the two match.
		super.setBackgroundResource(resId);
		if (null != bg) {
			bg.setBackgroundResource(resId);
		}
	}

	@Override
    public int getViewId() {
        return R.layout.znw_view_base_actionbar;
    }

	/**
	 * 设置是否需要返回按钮
	 * @param isShow
	 */
	public void setIsBack(boolean isShow) {
		// back is set in afterViews, which must have run first.
		back.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void setRightViewVisible(boolean state) {
		right_view.setVisibility( state ? View.VISIBLE : View.GONE );
	}

	public void setBackImg(int imgRes) {
		if (null != back) back.setImageResource(imgRes);
	}

	public void hidLine(boolean hid) {
		// Only hides; hidLine(false) does not show the line again.
		if (null != title_line && hid) {
			title_line.setVisibility(View.GONE);
		}
	}
}
