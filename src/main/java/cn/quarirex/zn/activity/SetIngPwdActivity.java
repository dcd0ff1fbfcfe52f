/*
 * Resets a forgotten password: reads the phone number and "checkToken" passed in the intent,
 * checks the two entered passwords, and sends phone, password and token with NetWorks.findPwd,
 * closing the screen once the request succeeds.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.leancloud.utils.StringUtil;

public class SetIngPwdActivity extends BaseActivity {
    /**
     * Token from an earlier code check; without it the request is refused before anything is sent.
     */
    String checkToken;
    String phone;
    @Override
    protected int loadLayoutRes() {
        return R.layout.seting_pwd_layout;
    }

    @Override
    protected void afterViews() {
        ImageView close = findViewById(R.id.iv_close);
        EditText ed_seting_pwd=findViewById(R.id.ed_seting_pwd);
        EditText ed_commint_pwd=findViewById(R.id.ed_commint_pwd);
        TextView commint_pwd=findViewById(R.id.commint_pwd);
        Intent intent=getIntent();
        checkToken = intent.getStringExtra("checkToken");
        phone = intent.getStringExtra("phone");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //保存密码
        commint_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPwd = ed_seting_pwd.getText().toString();
                String conPwd = ed_commint_pwd.getText().toString();
                // Checks run in order and stop at the first failure: empty password, mismatch,
                // missing phone, missing token. The text is not trimmed, so "abc " does not match
                // "abc".
                if (StringUtil.isEmpty(newPwd)){
                    toastError("请输入密码");
                    return;
                }
                if (!newPwd.equals(conPwd)){
                    toastError("两次输入密码不一致");
                    return;
                }
                if (StringUtil.isEmpty(phone)){
                    toastError("手机号为空");
                    return;
                }
                if (StringUtil.isEmpty(checkToken)){
                    toastError("验证码校验为空");
                    return;
                }
                NetCallBack<Void> netCallBack = new NetCallBack<Void>(SetIngPwdActivity.this) {
                    @Override
                    public void onSuccess(Void aVoid) throws Exception {
                        toastSuccess("修改成功");
                        finish();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                };
                // The callback closes the screen only on success; on failure the screen stays open
                // for another try.
                NetWorks.findPwd(phone,newPwd,checkToken,netCallBack);
            }
        });
    }
}
