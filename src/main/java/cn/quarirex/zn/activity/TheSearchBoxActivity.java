/*
 * Shows a screen built only from the activity_thesearchbox layout, with no code beyond setting
 * that content view.
 */
package cn.quarirex.zn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.quarirex.zn.R;

public class TheSearchBoxActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thesearchbox);
    }

}
