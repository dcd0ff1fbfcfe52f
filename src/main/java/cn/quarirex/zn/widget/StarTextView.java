/*
 * TextView that shows a coloured prefix, "*" in red by default, in front of its text, with prefix,
 * colour and text read from RequiredTextView attributes. The one-argument constructor skips init,
 * so such views show no prefix until setText(String) is called.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.quarirex.zn.R;

public class StarTextView extends TextView {

	public StarTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public StarTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public StarTextView(Context context) {
		super(context);
	}

	/**
	 * Initializers run after super returns and before init, so init starts from "*" and red.
	 */
	private String prefix = "*";
	private int prefixColor = Color.RED;

	private void init(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RequiredTextView);
		String prefixAttr = typedArray.getString(R.styleable.RequiredTextView_prefix);
		if (prefixAttr != null) {
			prefix = prefixAttr;
		}
		prefixColor = typedArray.getInteger(R.styleable.RequiredTextView_prefixColor, Color.RED);
		String content = typedArray.getString(R.styleable.RequiredTextView_android_text);
		// Null or empty text becomes "", so only the prefix is shown.
		if (TextUtils.isEmpty(content)) {
			content = "";
		}
		typedArray.recycle();
		setText(content);
	}

	public void setText(String content) {
		SpannableString spannableString = new SpannableString(prefix + content);
		// Only the prefix characters get the colour: prefix "*" and content "Name" give "*Name"
		// with the span over 0..1.
		spannableString.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(),SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(spannableString);
	}

	/**
	 * 设置前缀
	 */
	public void setPrefix(String s){
		// The text already shown keeps the old prefix; the new one applies from the next
		// setText(String).
		prefix = s;
	}
}
