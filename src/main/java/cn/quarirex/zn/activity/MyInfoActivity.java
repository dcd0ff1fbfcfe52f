/*
 * Shows the signed-in user's name, phone and account, read as JSON from stored preferences, and
 * logs them out on request. If the login token is empty the screen opens the login screen and
 * closes; if the stored login info is empty or parses to null it opens the login screen but stays
 * open. Logging out clears both preference stores and all WebView web storage, then closes the
 * screen.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.AccountInfo;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.UserInfo;
import cn.quarirex.zn.utils.SPUtils;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

public class MyInfoActivity extends BaseActivity {
    private TextView userName;
    private TextView userPhone;
    private TextView outLogin,tv_huiyun;


    @Override
    public int loadLayoutRes() {
        return R.layout.myinfo_layout;
    }

    @Override
    public void afterViews() {
        userName = findViewById(R.id.tv_userName);
        userPhone = findViewById(R.id.tv_phone);
        outLogin = findViewById(R.id.login_out_button);
        tv_huiyun=findViewById (R.id.tv_huiyun);
        ImageView iv_close=findViewById (R.id.iv_close);
        iv_close.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String loginToken = SPUtils.getString(this,"login_token");
        // No token: send to login and finish this screen.
        if(StringUtil.isEmpty(loginToken)){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else{
            String loginMsgStr = SPUtils.getString(this,"login_info");
            if(StringUtil.isEmpty(loginMsgStr)){
                startActivity(new Intent(this,LoginActivity.class));
            }else{
                Gson gson = new Gson();
                // Gson throws on malformed JSON instead of returning null.
                LoginData loginData = gson.fromJson(loginMsgStr, LoginData.class);
                if(loginData==null){
                    startActivity(new Intent(this,LoginActivity.class));
                }else{
                    inflatUI(loginData);
                }
            }
        }
        outLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both preference stores and WebView web storage, so the token check fails
                // on the next visit.
                SPUtils.clearCache(MyInfoActivity.this);
                SPUtils.clearCacheweb(getContext ());
                WebStorage.getInstance().deleteAllData();
                finish();
            }
        });
    }


    /**
     * Phone and account fields are filled only when accountInfo is non-null; the name comes from
     * userInfo alone.
     */
    private void inflatUI(LoginData loginData){
        if(loginData!=null){
            AccountInfo accountInfo = loginData.getAccountInfo();
            UserInfo userinfo=loginData.getUserInfo();
           String mobile= userinfo != null ? userinfo.getMobile() : null;

            if(accountInfo!=null){
                // Prefers userInfo's mobile; an empty or missing mobile falls back to
                // accountInfo's phone.
                if(TextUtils.isEmpty (mobile)){
                    userPhone.setText(accountInfo.getPhone());
                }else{
                    userPhone.setText(mobile);
                }
                String account= userinfo != null ? userinfo.getAccount () : null;
                // Example: account "abc" shows "abc"; an empty account shows accountInfo's phone.
                if(TextUtils.isEmpty (account)){
                    tv_huiyun.setText(accountInfo.getPhone());
                }else{
                    tv_huiyun.setText(account);
                }
            }
            UserInfo userInfo1 = loginData.getUserInfo();
            if(userInfo1!=null){
                userName.setText(userInfo1.getPartFullName());

            }
        }
    }


}
