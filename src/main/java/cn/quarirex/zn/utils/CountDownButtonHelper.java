/*
 * Runs a 60-second countdown on one button. start disables the button and shows the seconds left
 * on each tick. When time runs out, the button is enabled again with its text from before the
 * first start, and the optional listener is told. countDownTimer is non-null only while a
 * countdown runs, and start uses this to tell a restart from a fresh start.
 */
package cn.quarirex.zn.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码按钮倒计时：计时中按钮不可点并显示剩余秒数，结束后恢复原文字
 */
public class CountDownButtonHelper {

    private static final int COUNT_SECONDS = 60;

    private Button button;
    private CharSequence originalText;
    private CountDownTimer countDownTimer;
    private OnFinishListener onFinishListener;

    public CountDownButtonHelper(Button button) {
        this.button = button;
    }

    public void start() {
        // On a restart the button already shows countdown text, so originalText from the first
        // start is kept and only the running timer is cancelled.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        } else {
            originalText = button.getText();
        }
        button.setEnabled(false);
        button.setText(COUNT_SECONDS + "s后重新获取");
        countDownTimer = new CountDownTimer(COUNT_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label shows no lower number while time remains. For example,
                // 59,400 ms left shows 60s, and 58,001 ms shows 59s.
                button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Cleared first, so the next start records the restored text as originalText
                // again.
                countDownTimer = null;
                button.setEnabled(true);
                button.setText(originalText);
                if (onFinishListener != null) {
                    onFinishListener.finish();
                }
            }
        };
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
