/*
 * Password-change screen. afterViews reads the saved login JSON to get the account id, user id and
 * mobile number, shows the mobile and wires up the buttons. Submitting checks that both fields are
 * filled in, then compares the stored password value with LoginActivity.passwordHash of the
 * entered old password and account id. Only on a match does it call NetWorks.ChangePasswording,
 * and success stores the new hash and closes the screen. The eye icon switches the old password
 * between shown and masked, and the show_text link opens a modal dialog that leads to
 * LoginActivity.
 */
package cn.quarirex.zn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.ChangePasswordBean;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.UserInfo;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.ToastShow;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

/**
 * 修改密码
 */
public class ChangePassWordActivity extends BaseActivity {

    private ImageView image_back;
    private TextView text_phone;
    private EditText old_password;
    private EditText new_password;
    private EditText sure_password;
    private ImageView ivEye;
    /**
     * Starts at 0, meaning masked; the eye handler sets it to -1 while the text is shown.
     */
    private int is_pwd_show;
    private TextView show_text;
    private TextView forget_password;
    private TextView login_registerok;
    private String oldpassword;
    private String newpassword;
    private String id;
    private String userId;




    @Override
    protected int loadLayoutRes() {
        return R.layout.activity_changepassword;
    }

    @Override
    protected void afterViews() {
        image_back = findViewById(R.id.image_back);
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_phone = findViewById(R.id.text_phone);
        old_password = findViewById(R.id.old_password);
        new_password = findViewById(R.id.new_password);
        sure_password = findViewById(R.id.sure_password);
        ivEye  = findViewById(R.id.iv_eye);
        show_text = findViewById(R.id.show_text);
        show_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        forget_password = findViewById(R.id.forget_password);
        login_registerok = findViewById(R.id.login_registerok);
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ChangePassWordActivity.this, FindPwdActivity.class);
                startActivity(intent);
            }
        });
        String newInfo = SPUtils.getString(getContext(), "login_info");
        Gson gson = new Gson();
        // Expects login_info to hold JSON with account and user info; the account id read here is
        // the one used for hashing and for the request.
        LoginData loginData = gson.fromJson(newInfo, LoginData.class);
        String mobile;
        id = loginData.getAccountInfo().getId();
        UserInfo userInfo = loginData.getUserInfo();
        userId = userInfo.getUserId();
        mobile = userInfo.getMobile();
        text_phone.setText(mobile);
        login_registerok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changepassword();
            }
        });
        Showeyes();
    }

    //修改密码
    private void changepassword() {
        String passWord = SPUtils.getString(getContext(), "passWord");
        // Both inputs are trimmed, so a field holding only spaces counts as empty.
        oldpassword = old_password.getText().toString().trim();
        newpassword = new_password.getText().toString().trim();

        if(StringUtil.isEmpty(oldpassword)){
            toastError("请输入原密码");
            return;
        }

        if (StringUtil.isEmpty(newpassword)){
            toastError("请输入新密码");
            return;
        }

        // 登录时保存的是密码的校验值，原密码按同样方式算出后比较
        if (passWord.equals(LoginActivity.passwordHash(oldpassword, id))){
            NetCallBack netCallBack = new NetCallBack<ChangePasswordBean>(this) {

                @Override
                public void onSuccess(ChangePasswordBean bean) throws Exception {
                    String errorMsg = bean.getErrorMsg();
                    Log.e("ErrorMsg1", String.valueOf(errorMsg));
                    // 修改成功后再保存新密码的校验值
                    SPUtils.putString(getContext(),"passWord",LoginActivity.passwordHash(newpassword, id));
                    // The screen closes only after success; on error it stays open with the fields
                    // as typed.
                    finish();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(String message, int type) {
                    super.onError(message, type);
                    // After the base handling, the server's message is shown as an error toast.
                    ChangePassWordActivity.this.toastError(message);
                }
            };
            // The request carries the old and new passwords as typed, and it is only sent after
            // the local check has matched.
            NetWorks.ChangePasswording(id,oldpassword,newpassword,netCallBack);
        } else {
            ToastShow.toastShow(getContext(),"原密码错误");
        }
    }

    public void Showeyes() {
        ivEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                old_password.getTransformationMethod();
                // Trace: on the first tap the value is 0, so the text is shown and the value
                // becomes -1; the next tap masks it again and resets the value to 0.
                if (is_pwd_show != -1) {
                    ivEye.setImageResource(R.mipmap.ic_eye_open);
                    is_pwd_show = -1;
                    old_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // After the switch, the cursor is put back at the end of the text.
                    old_password.setSelection(old_password.getText().length());
                } else {
                    ivEye.setImageResource(R.mipmap.ic_eye);
                    is_pwd_show = 0;
                    old_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    old_password.setSelection(old_password.getText().length());
                }
            }
        });
    }


    /**
     * This dialog cannot be cancelled by the back key or by an outside touch; only login_oks
     * closes the flow, by opening LoginActivity and finishing this screen.
     */
    private void showDeleteDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_pass);
        TextView login_over = dialog.findViewById(R.id.login_oks);
        login_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangePassWordActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
