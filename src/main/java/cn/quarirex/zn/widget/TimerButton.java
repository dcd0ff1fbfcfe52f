/*
 * CountdownButton subclass whose attribute constructor sets the inherited prefix, makes the button
 * clickable and calls onCountTimerTask; the inherited onFinishCount is passed on to a listener
 * when one is set.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Timer按钮
 */
public class TimerButton extends CountdownButton {

	private OnFinishCountListener listener;

	public TimerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TimerButton(Context context) {
		super(context);
	}

	@Override
	public void onFinishCount() {
		// Without a listener, the end of the count is ignored.
		if (null != listener) {
			listener.onFinishCount();
		}
	}

	private void init() {
		// Prefix is set before onCountTimerTask runs.
		prefix = "跳过";
		setClickable(true);
		onCountTimerTask();
	}

	public void setOnFinishCountListener(OnFinishCountListener listener) {
		this.listener = listener;
	}

	public interface OnFinishCountListener {
		void onFinishCount();
	}

}
