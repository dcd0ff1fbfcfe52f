/*
 * Sets a new account password. afterViews settles which account id to use. Setpassword checks the
 * two entries and sends the first with NetWorks.SetThePasswording. On success it stores a hash of
 * the new password locally and closes.
 */
package cn.quarirex.zn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.SetingBean;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

/**
 * Sets a password for the account whose "accountId" comes in the intent, or else for the stored
 * login's account.
 */
public class SetThePassWordActivity extends BaseActivity {
    private ImageView iv_close;
    private EditText ed_seting_pwd, ed_commint_pwd;
    private TextView commint_pwd;
    /**
     * Kept in a field because the success callback reads it after the request returns.
     */
    private  String onePwd;
    private   String twoPwd;
    private  String accountId;
    private  String userId;
    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_setthepassword;
    }

    @Override
    protected void afterViews() {

       iv_close= findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
       ed_seting_pwd= findViewById(R.id.ed_seting_pwd);
        ed_commint_pwd= findViewById(R.id.ed_commint_pwd);
       commint_pwd= findViewById(R.id.commint_pwd);
        accountId = getIntent().getStringExtra("accountId");
        // The login record stored as JSON under "login_info" supplies the fallback account id, so
        // this screen needs a saved login.
        String login_info = SPUtils.getString(getContext(), "login_info");
        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(login_info, LoginData.class);
        userId = loginData.getUserInfo().getUserId();
        // Settings starts this screen without the extra; then the logged-in account's id is used.
        if (accountId == null) {
            accountId = loginData.getAccountInfo().getId();
        }
commint_pwd.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Setpassword();
    }
});
    }
    public void Setpassword() {
        // Both entries are trimmed, so " abc " and "abc" count as the same password.
        onePwd = ed_seting_pwd.getText().toString().trim();
        twoPwd = ed_commint_pwd.getText().toString().trim();
        // Checks stop at the first message shown; a mismatch is reported only in the final else.
        if (StringUtil.isEmpty(onePwd)) {
            toastError("请填写新密码");
        } else if (StringUtil.isEmpty(twoPwd)) {
            toastError("请确认密码");
        } else if ("".equals(onePwd)) {
            toastError("请输入密码");
        } else if ("".equals(twoPwd)) {
            toastError("请确认密码");
        } else if (twoPwd.equals(onePwd)) {
            NetCallBack<SetingBean> netCallBack = new NetCallBack<SetingBean>(SetThePassWordActivity.this) {
                @Override
                public void onSuccess(SetingBean setingBean) throws Exception {
                    // The change-password screen checks the old password against this value.
                    SPUtils.putString(getContext(), "passWord", LoginActivity.passwordHash(onePwd, accountId));
                    finish();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(String message, int code) {
                    // The server message is shown as a toast after the base class handling, and
                    // the screen stays open.
                    super.onError(message, code);
                    toastError(message);
                }
            };
            // The request carries the untrimmed-free password onePwd together with the account id
            // settled in afterViews.
            NetWorks.SetThePasswording(accountId,onePwd,netCallBack);
        } else {
            toastError("两次输入密码不相符");
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
