/*
 * Activity that only inflates the activity_morenumber layout on creation and adds no behaviour.
 */
package cn.quarirex.zn;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MoreNumberActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morenumber);
    }

}
