/*
 * Shows the app version on a start screen and opens MainActivity after a countdown driven by a
 * Handler, or right away on tap. The runnable reposts itself every second and counts maxTime down;
 * onStop removes pending posts so the loop ends once the screen is no longer visible.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.Utils;

public class Start_Activity extends BaseActivity {
   private RelativeLayout start_int;
   private TextView text_version;
   private int textTime = 0;
   private int maxTime = 5;
   private Handler mHandler = new Handler();
   private Runnable runnable = new Runnable() {
       @Override
       public void run() {
           //倒计时逻辑
           mHandler.postDelayed(this, 1000);
           // Post-decrement: runs give textTime 5, 4, 3, 2, 1, then 0, so MainActivity opens on
           // the sixth run, about five seconds after the first post.
           textTime = maxTime--;
           if (textTime == 0) {
               //倒计时结束
               Intent intent = new Intent(Start_Activity.this, MainActivity.class);
               startActivity(intent);
               finish();
           }
       }
   };
    @Override
    protected void afterViews() {
       start_int = findViewById(R.id.start_int);
       text_version = findViewById(R.id.text_version);
       // The first run happens immediately; each run schedules the next one second later.
       mHandler.post(runnable);
      start_int.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              Intent intent = new Intent(Start_Activity.this, MainActivity.class);
              startActivity(intent);
              finish();
          }
      });

        String versionName = Utils.getVersionName(this);
        text_version.setText(versionName);
    }
    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_start;
    }
    @Override
    protected void onStop() {
        // Without this the runnable would keep reposting itself after the screen is gone.
        mHandler.removeCallbacks(runnable);
        super.onStop();
    }
}
