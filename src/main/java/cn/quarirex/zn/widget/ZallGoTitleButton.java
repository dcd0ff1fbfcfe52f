/*
 * Plain holder for an action-bar button: image resource id, text and click listener, turned into a
 * view by ZnwActionBar.createButton.
 */
package cn.quarirex.zn.widget;

import android.view.View;

/**
 * ZallGo按钮结构
 */
public class ZallGoTitleButton {

	public int imgId;

	public String text;

	public View.OnClickListener onClickListener;

	public ZallGoTitleButton(int imgId, String text, View.OnClickListener onClickListener) {
		this.imgId = imgId;
		this.text = text;
		this.onClickListener = onClickListener;
	}
}
