/*
 * Takes a payment amount for enterprise verification and submits it as the "ENTERPRISE_PAY" step.
 * afterViews sets up the title and the amount field, then puts all the work in the click handler
 * of the submit view. The handler checks the field and then looks up the token stored under
 * "login_token" through SPUtils. With a token it calls NetWorks.oauthUserStep with the amount, and
 * either callback outcome opens AuthResultActivity and closes this screen. Without a token it
 * opens the login screen instead.
 */
package cn.quarirex.zn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.widget.ZallGoTitle;
import cn.leancloud.utils.StringUtil;

public class PayMoneyActivity extends BaseActivity {
    private EditText edPayMoney;

    @Override
    protected int loadLayoutRes() {
        return R.layout.pay_money_layout;
    }

    @Override
    protected void afterViews() {
        ZallGoTitle title = findViewById(R.id.zallgo_title);
        title.init("打款认证", true);
        edPayMoney = findViewById(R.id.ed_pay_money);
        findViewById(R.id.tv_dakuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = edPayMoney.getText().toString();
                // The amount is not parsed or range-checked here; whatever non-empty text was
                // typed is sent as a string.
                if (!StringUtil.isEmpty(money)) {
                    String token = SPUtils.getString(PayMoneyActivity.this, "login_token");
                    // With no stored token the login screen opens but this screen is not finished,
                    // so it stays underneath and the user has to tap again after logging in.
                    if (StringUtil.isEmpty(token)) {
                        Intent intentLogin = new Intent(PayMoneyActivity.this, LoginActivity.class);
                        startActivity(intentLogin);
                    } else {
                        NetWorks.oauthUserStep("ENTERPRISE_PAY", money, token, new NetCallBack<Void>(PayMoneyActivity.this) {
                            @Override
                            public void onSuccess(Void bean) throws Exception {
                                // Success and error both open the result screen and close this
                                // one; "type" is "1" after success and "2" after an error, which
                                // also hands on its message.
                                Intent intent = new Intent(PayMoneyActivity.this, AuthResultActivity.class);
                                intent.putExtra("type", "1");
                                intent.putExtra("from", "ENTERPRISE_PAY");
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(String msgError, int code) {
                                // super.onError runs before leaving so that NetCallBack's own
                                // error handling still happens; the message is then handed to the
                                // result screen as well.
                                super.onError(msgError, code);
                                Intent intent = new Intent(PayMoneyActivity.this, AuthResultActivity.class);
                                intent.putExtra("type", "2");
                                intent.putExtra("from", "ENTERPRISE_PAY");
                                intent.putExtra("errorMsg", msgError);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                } else {
                    toastError("请输入打款金额");
                }
            }
        });
    }
}
