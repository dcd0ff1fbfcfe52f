/*
 * First step of password recovery: the user enters a phone number, asks for an SMS code tagged
 * "forgetProtect", then submits that code. When the check succeeds, the returned check token and
 * the phone number are passed to SetIngPwdActivity and this screen finishes. CountDownButtonHelper
 * runs a countdown on the verify button once a code has been sent, and its finish listener
 * re-enables the button.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.CheckPwd;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.CountDownButtonHelper;
import cn.leancloud.utils.StringUtil;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivClose;
    private EditText edAccount;
    private EditText edVerify;
    private Button buttonVerify;
    private TextView commint;
    /**
     * Bound to the verify button; it is started only from the success callback of the code
     * request.
     */
    private CountDownButtonHelper countDownButtonHelper;

    @Override
    protected int loadLayoutRes() {
        return R.layout.find_pwd_layout;
    }

    @Override
    protected void afterViews() {
        initView();
        initEvent();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        edAccount = findViewById(R.id.ed_account);
        edVerify = findViewById(R.id.ed_verify);
        buttonVerify = findViewById(R.id.button_verify);
        commint = findViewById(R.id.commint);
        countDownButtonHelper = new CountDownButtonHelper(buttonVerify);
    }

    private void initEvent() {
        ivClose.setOnClickListener(this);
        buttonVerify.setOnClickListener(this);
        commint.setOnClickListener(this);
        countDownButtonHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
            @Override
            public void finish() {
                // Runs when the countdown ends, so the user can request another code.
                changeButtonState(buttonVerify, true);

            }
        });

    }

    private void changeButtonState(Button button, boolean state) {
        button.setEnabled(state);
        if (state) {
            button.setTextColor(getContext().getResources().getColor(R.color.gray0D5AFE));
        } else {
            button.setTextColor(getContext().getResources().getColor(R.color.gray0D5AFE));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_close:
                finish();
                break;
            case R.id.button_verify:
                // The phone number is trimmed; if it is empty, a toast is shown and no request is
                // made.
                String phone = edAccount.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    toastError("请填写手机号");
                    return;
                }
                // The countdown starts only on success, so after a failed send the button stays
                // usable for a retry.
                NetWorks.getMsgCode(phone, "forgetProtect", new NetCallBack<Void>(this) {
                    @Override
                    public void onSuccess(Void aVoid) throws Exception {
                        countDownButtonHelper.start();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(String errorMsg, int code) {
                        super.onError(errorMsg, code);
                    }
                });
                break;
            case R.id.commint:
                // Declared final because the anonymous callback below passes it on to the next
                // screen.
                final String account = edAccount.getText().toString().trim();
                if (StringUtil.isEmpty(account)) {
                    toastError("请填写手机号");
                    return;
                }
                String verify = edVerify.getText().toString().trim();
                if (StringUtil.isEmpty(verify)) {
                    toastError("请填写验证码");
                    return;
                }
                // The purpose string must match the one used when the code was sent.
                NetWorks.checkedMsgCode(account, "forgetProtect", verify, new NetCallBack<CheckPwd>(this) {
                    @Override
                    public void onSuccess(CheckPwd checkPwd) throws Exception {
                        // A null result leaves the user on this screen with no message.
                        if (checkPwd != null) {
                            Intent intent = new Intent(FindPwdActivity.this, SetIngPwdActivity.class);
                            String checkToken = checkPwd.getCheckToken();
                            intent.putExtra("checkToken", checkToken);
                            intent.putExtra("phone", account);
                            startActivity(intent);
                            // Finishing here means Back on the next screen does not return to this
                            // one.
                            finish();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(String errorMsg, int code) {
                        super.onError(errorMsg, code);
                        // Only the check request shows the error text as a toast; the code-send
                        // callback just calls super.
                        toastError(errorMsg);
                    }
                });

                break;
        }

    }
}
