/*
 * Shows a full-screen splash image with a TimerButton; when its countdown ends or the button is
 * tapped, MainActivity opens and this screen finishes.
 */
package cn.quarirex.zn.activity;

import android.view.View;

import cn.quarirex.zn.R;
import cn.quarirex.zn.widget.TimerButton;

public class SplashActivity extends BaseActivity{
    private TimerButton timer;
    @Override
    protected void afterViews() {
        timer = findViewById(R.id.timer);
        findViewById(R.id.iv).setBackgroundResource(R.mipmap.splash);
    }
    @Override
    protected void onInitSet() {
        super.onInitSet();
        timer.setOnFinishCountListener(this::goTo);
        timer.setOnClickListener(view -> {
            // Stops the button's task before navigating by hand.
            timer.removeTask();
            goTo();
        });
    }
    private void goTo(){
        goActivityAndFinish(MainActivity.class);
    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_splash;
    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //拦截返回键
    }
}
