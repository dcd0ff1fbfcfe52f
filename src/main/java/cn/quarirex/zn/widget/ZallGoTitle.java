/*
 * Action bar whose centre view is a TextView inflated from a layout; the title and colour setters
 * act on that view. init sets the title before handing the buttons to the base class. setTitle
 * shows null and "null" in any case as empty text.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.UIUtils;

/**
 * 自定义ActionBar
 */
public class ZallGoTitle extends CustomActionBar {

	// 标题
	private TextView centerTitel;

	public ZallGoTitle(Context context) {
		super(context);
	}

	public ZallGoTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZallGoTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getCenterView() {
		// centerTitel is set only here, so setTitle, showTitleImg and the 4-argument init need
		// getCenterView to have run first. With a null parent, the layout's root params are not
		// applied.
		centerTitel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.zall_titel_child_text, null);
		return centerTitel;
	}

	/**
	 * 获取标题
	 */
	public TextView getTitleText() {
		return centerTitel;
	}

	/**
	 * Only swaps the reference; the view is not added to the layout.
	 */
	public void setTitleText(TextView centerTitel) {
		this.centerTitel = centerTitel;
	}

	/**
	 * 显示图片
	 */
	public void showTitleImg(int left, int top, int right, int bottom) {
		// Arguments are drawable resource ids, and 0 means no drawable on that side.
		centerTitel.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}


	public int getButtonTextSize() {
		return buttonTextSize;
	}

	public void setButtonTextSize(int buttonTextSize) {
		// Affects only buttons created after this call.
		this.buttonTextSize = buttonTextSize;
	}


	public void setButtonTextColor(int buttonTextColor) {
		// Besides storing the colour for later buttons, it also recolours the title.
		this.buttonTextColor = buttonTextColor;
		if (centerTitel != null) {
			centerTitel.setTextColor(buttonTextColor);
		}
	}

	public void setTitelColor(int color) {
		if (centerTitel != null) {
			centerTitel.setTextColor(color);
		}
	}

	@Override
	public void init(String title, boolean isBack,ZallGoTitleButton[] leftbuttons, ZallGoTitleButton[] rightbuttons) {
		setTitle(title);
		super.init(title,isBack,leftbuttons,rightbuttons);
	}


	public void setTitle(String title) {
		// Example: null gives "", "NULL" gives "", and "Home" gives "Home".
		if ((title != null)
				&& (!"null".equalsIgnoreCase(title)))
			centerTitel.setText("" + title);
		else
			centerTitel.setText("");
	}

	/**
	 * Builds a text button with the current colour and size and 10 dp of padding on each side.
	 */
	public View createTextView(String text, OnClickListener onClickListener) {
		TextView btn = new TextView(getContext());
		btn.setBackgroundResource(R.drawable.navbutton_status);
		btn.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
		btn.setOnClickListener(onClickListener);
		btn.setText(text);
		btn.setTextColor(buttonTextColor);
		btn.setTextSize(buttonTextSize);
		btn.setGravity(Gravity.CENTER);
		btn.setPadding(UIUtils.dip2px(getContext(), 10), 0, UIUtils.dip2px(getContext(), 10), 0);
		return btn;
	}

	/**
	 * 改为适用与目前白色背景下的黑色字的标题栏
	 */
	public void setWhiteBackgroundTitle() {
		// Sets the background, back icon and button and title text colour, and hides the divider
		// line.
		setBackgroundResource(R.color.zallgo_titel_bg);
		setBackImg(R.mipmap.actionbar_back);
		setButtonTextColor(getResources().getColor(R.color.common_font_d_black));
		hidLine(true);
	}

	public void setTitle(int bgRes, int backImgRes, int fontColor, boolean isHidLine) {
		setBackgroundResource(bgRes);
		setBackImg(backImgRes);
		setButtonTextColor(fontColor);
		// Passing false leaves the line as it is rather than showing it.
		hidLine(isHidLine);
	}
}
