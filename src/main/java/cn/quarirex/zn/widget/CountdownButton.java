/*
 * Text view that counts down once per second on the main thread, showing prefix, the remaining
 * seconds and suffix. A subclass starts it with onCountTimerTask, which runs the onStartCount hook
 * and then posts a task that reposts itself each second. When the count runs out, the count goes
 * back to its start value and onFinishCount is called. Detaching from the window cancels any
 * pending tick.
 */
package cn.quarirex.zn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.quarirex.zn.R;

/**
 * Desc : 能够倒计时的按钮
 */
public abstract class CountdownButton extends AppCompatTextView {
    //初始倒计时 秒数
    protected int time, initTime;
    //初始颜色
    protected int disableBgColor, enableBgColor;
    //view 的 text
    protected String hint, prefix = "", suffix = "";
    //handler
    protected static Handler handler = new Handler(Looper.getMainLooper());
    //任务定义
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Drops any tick still queued for this task, so posting it twice leaves a single
            // chain; the static handler is shared by every instance, but removal matches only this
            // instance's runnable.
            handler.removeCallbacks(task);
            //开始倒计时
            if (time-- > 0) {
                // The test uses the old value and the text shows the new one: starting at 60, the
                // first tick shows 59, and the tick that finds 0 ends the run.
                setText(prefix + time + suffix);
                handler.postDelayed(task, 1000);
            } else {//结束倒计时
                // The decrement left time at -1, so it is restored before the finish hook and the
                // next start counts from initTime again.
                time = initTime;
                onFinishCount();
            }
        }
    };

    //开始倒计时
    protected void onCountTimerTask() {
        onStartCount();
        handler.post(task);
    }

    public CountdownButton(Context context) {
        this(context, null);
    }


    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownButton);
        hint = a.getString(R.styleable.CountdownButton_hint);
        disableBgColor = a.getColor(R.styleable.CountdownButton_disable_color, ContextCompat.getColor(getContext(), R.color.gray));
        enableBgColor = a.getColor(R.styleable.CountdownButton_enable_color, ContextCompat.getColor(getContext(), R.color.gray));
        // Both the running count and its reset value come from count_time, which is 60 when the
        // attribute is absent.
        initTime = time = a.getInteger(R.styleable.CountdownButton_count_time, 60);
        a.recycle();

    }

    /**
     * 移除
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeTask();
    }

    public void removeTask() {
        // time is not reset here, so a later onCountTimerTask continues from the value where the
        // ticks stopped.
        handler.removeCallbacks(task);
    }

    /**
     * @Title: onStartCount
     * @Description: 开始计时
     */
    protected void onStartCount() {
    }

    /**
     * @Title: onFinishCount
     * @Description: 结束计时
     */
    protected void onFinishCount() {
    }

}
