/*
 * Shows the real-name authentication choice: tapping the personal row opens UserAuthActivity and
 * tapping the company row opens CompanyAuthActivity. Either way this screen finishes, so going
 * back from the chosen screen does not return here.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.quarirex.zn.R;
import cn.quarirex.zn.widget.ZallGoTitle;

public class AuthChooseActivity extends BaseActivity {
    @Override
    protected int loadLayoutRes() {
        return R.layout.auth_choose_layout;
    }

    @Override
    protected void afterViews() {
        LinearLayout ll_user_rz = findViewById(R.id.ll_user_rz);
        LinearLayout ll_com_rz = findViewById(R.id.ll_com_rz);
        ZallGoTitle title = findViewById(R.id.zallgo_title);
        title.init("实名认证", true);
        ll_user_rz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither intent carries an authType extra, unlike the retry path in
                // AuthResultActivity, which passes one.
                Intent intent=new Intent(AuthChooseActivity.this,UserAuthActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_com_rz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(AuthChooseActivity.this,CompanyAuthActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


}
