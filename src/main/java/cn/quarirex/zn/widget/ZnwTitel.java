/*
 * Gives the action bar a plain text title in its centre: getCenterView inflates a TextView and
 * keeps it in centerTitel, and init writes the title into that view before handing every argument
 * on to the parent's init.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.quarirex.zn.R;

/**
 * Title bar on znw_view_base_actionbar: ZallGoTitle's title text on ZnwActionBar.
 */
public class ZnwTitel extends ZnwActionBar {

	// 标题
	private TextView centerTitel;

	public ZnwTitel(Context context) {
		super(context);
	}

	public ZnwTitel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZnwTitel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View getCenterView() {
		// Inflated with no parent, so the view comes back unattached; until this runs centerTitel
		// stays null, and setTitelColor then does nothing.
		centerTitel = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.zall_titel_child_text, null);
		return centerTitel;
	}

	public void setTitelColor(int color) {
		if (centerTitel != null) {
			centerTitel.setTextColor(color);
		}
	}

	@Override
	public void init(String title, boolean isBack, ZallGoTitleButton[] leftbuttons, ZallGoTitleButton[] rightbuttons) {
		// The text is written here, ahead of the parent's init, which still receives the same
		// title.
		setTitle(title);
		super.init(title, isBack, leftbuttons, rightbuttons);
	}

	public void setTitle(String title) {
		// Null and the text "null" in any letter case both show as empty, so "NULL" gives "" while
		// "abc" gives "abc"; this needs centerTitel already set by getCenterView.
		if ((title != null)
				&& (!"null".equalsIgnoreCase(title)))
			centerTitel.setText("" + title);
		else
			centerTitel.setText("");
	}
}
