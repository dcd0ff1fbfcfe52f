/*
 * Runs the sign-in screen, which offers two modes in one layout: account plus password, and phone
 * plus SMS code. initView binds the widgets and must run before initEvent, which attaches the
 * listeners and registers this object on the default EventBus; onDestroy removes that
 * registration. Password sign-in first fetches a key and salt for the account, then sends a
 * twice-MD5-hashed password and, on success, stores a PBKDF2 check value of it. Code sign-in sends
 * the phone and code in a single request. Both success paths read the first-login flag and the
 * customer list to decide whether to store the token and login info and close, open the identity
 * list, or open the set-password screen.
 */
package cn.quarirex.zn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.AccountInfo;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.LoginEventBusBean;
import cn.quarirex.zn.bean.LoginKeyInfo;
import cn.quarirex.zn.bean.ProtoBean;
import cn.quarirex.zn.bean.ProtocolList;
import cn.quarirex.zn.bean.UsetInfos;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.CountDownButtonHelper;
import cn.quarirex.zn.utils.SPUtils;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two mode tabs only swap which input groups and buttons are visible, so both modes share this
 * screen and its fields. The activity itself is the click listener for the code-request and
 * code-login buttons; every other view uses an inline listener.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Button that requests an SMS code; the countdown helper built around it in initView runs its
     * timer after a successful request.
     */
    private Button get_verificationcode;
    // 选择验证方式
    private TextView password_verify,phone_verify;
    // 输入手机号
    private EditText et_phone;
    // 输入验证码
    private EditText ed_verificationcode;
    // 清除
    private ImageView ivClose;
    // 清除
    private ImageView iv_closephone;
    // 账号输入布局
    private  LinearLayout number_all;
    // 密码输入布局
    private  LinearLayout password_all;
    // 验证码输入布局
    private  LinearLayout verificationcode_all;
    // 手机号输入
    private LinearLayout phone_all;
    // 账号输入
    private EditText etAccount;
    // 密码输入
    private EditText edPass;
    // 查看密码
    private ImageView ivEye;
    //登录
    private TextView login_button;
    /**
     * Visibility state for the eye icon: -1 means the password is shown as plain text and 0 means
     * it is masked. The eye handler only ever switches between these two values.
     */
    private int is_pwd_show = 0;
    // 用户协议
    private TextView tvUser;
    // 隐私政策
    private TextView tvHide;
    /**
     * Agreement checkbox; both the password and the code login actions stop with a toast while it
     * is unchecked.
     */
    private CheckBox checkbox;
    private LinearLayout llError;
    private TextView tvErrorTimes;
    //注册登录
    private TextView login_register;

    /**
     * Created in initView around get_verificationcode and started only from the success callback
     * of the code request, so no countdown begins when the request fails.
     */
    CountDownButtonHelper countDownButtonHelper;
    // 找回密码
    private TextView findPwd;
    @Override
    protected void afterViews() {
        // Order matters: every listener attached in initEvent dereferences fields assigned in
        // initView.
        initView();
        initEvent();
    }

    /**
     * Looks up each widget by id in the layout returned by loadLayoutRes; an id missing from that
     * layout leaves its field null.
     */
    private void initView() {
        iv_closephone = findViewById(R.id.iv_closephone);
        llError = findViewById(R.id.ll_error);
        tvErrorTimes =findViewById(R.id.tv_error_times);
        etAccount = findViewById(R.id.et_account);
        ivClose = findViewById(R.id.iv_close);
        edPass = findViewById(R.id.ed_pass);
        ivEye = findViewById(R.id.iv_eye);
        login_button =findViewById(R.id.login_button);
        checkbox = findViewById(R.id.checkbox);
        tvUser= findViewById(R.id.tv_user);
        tvHide = findViewById(R.id.tv_hide);
        findPwd=findViewById(R.id.find_pwd);
        get_verificationcode = findViewById(R.id.get_verificationcode);
        password_verify = findViewById(R.id.password_verify);
        et_phone=findViewById(R.id.et_phone);
        phone_verify=findViewById(R.id.phone_verify);
        ed_verificationcode=findViewById(R.id.ed_verificationcode);
        number_all=findViewById(R.id.number_all);
        password_all=findViewById(R.id.password_all);
        phone_all=findViewById(R.id.phone_all);
        verificationcode_all=findViewById(R.id.verificationcode_all);
        login_register=findViewById(R.id.login_register);
        countDownButtonHelper = new CountDownButtonHelper(get_verificationcode); // 验证码点击
    }

    private void initEvent() {
        // Paired with the unregister call in onDestroy; without this registration onMessageEvent
        // is never delivered.
        EventBus.getDefault().register(this);
        // Switches the code-login button between a faded and a normal background depending on
        // whether any code text is present. This only changes appearance; OkSilentLogin still
        // checks for an empty code itself.
        ed_verificationcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    login_register.setBackgroundResource(R.drawable.bg_alpha_50_login_icon);
                }else{
                    login_register.setBackgroundResource(R.drawable.bg_login_icon);
                }
            }
        });
        // Same faded or normal background toggle for the password-login button, keyed on whether
        // the password field is empty; login() validates the field separately.
        edPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    login_button.setBackgroundResource(R.drawable.bg_alpha_50_login_icon);
                }else{
                    login_button.setBackgroundResource(R.drawable.bg_login_icon);
                }
            }
        });
        // Clears both the phone field and the account field, so after tapping it neither mode has
        // an identifier filled in.
        iv_closephone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone.setText("");
                etAccount.setText("");
            }
        });
        // 选择密码登录
        password_verify.setOnClickListener(new View.OnClickListener() {
            // Switches to password mode: highlights this tab, greys the other one, hides the
            // phone, code and code-login views, and shows the account, password, password-login
            // and find-password views. Text typed into the hidden fields is kept.
            @Override
            public void onClick(View v) {
                password_verify.setTextColor(Color.BLACK);
                phone_verify.setTextColor(getResources().getColor(R.color.color_gray6));
                phone_all.setVisibility(View.GONE);
                verificationcode_all.setVisibility(View.GONE);
                login_register.setVisibility(View.GONE);
                number_all.setVisibility(View.VISIBLE);
                password_all.setVisibility(View.VISIBLE);
                login_button.setVisibility(View.VISIBLE);
                findPwd.setVisibility(View.VISIBLE);

            }
        });
        //选择手机号验证
        phone_verify.setOnClickListener(new View.OnClickListener() {
            // Mirror of the password tab: shows the phone, code and code-login views and hides the
            // account, password, password-login and find-password views.
            @Override
            public void onClick(View v) {
                password_verify.setTextColor(getResources().getColor(R.color.color_gray6));
                phone_verify.setTextColor(Color.BLACK);
                number_all.setVisibility(View.GONE);
                password_all.setVisibility(View.GONE);
                login_button.setVisibility(View.GONE);
                phone_all.setVisibility(View.VISIBLE);
                verificationcode_all.setVisibility(View.VISIBLE);
                login_register.setVisibility(View.VISIBLE);
                findPwd.setVisibility(View.GONE);
            }
        });
        // 注册
        login_register.setOnClickListener(this);
        // 获取验证码
        get_verificationcode.setOnClickListener(this);
        // 密码登录
        login_button.setOnClickListener(new View.OnClickListener() {
            // Hides the keyboard before validating, so it does not cover the toast or the next
            // screen; login runs only while the agreement box is checked.
            @Override
            public void onClick(View view) {
                hideInput();
                if (checkbox.isChecked()){
                    login();
                }else {
                    toastError("请阅读并同意用户协议和隐私政策");
                }
            }
        });
        //查看密码
        ivEye.setOnClickListener(new View.OnClickListener() {
            // The first call always switches to plain text, and the branch on is_pwd_show then
            // either keeps it and records -1, or masks it again and records 0. Example: starting
            // from 0, the first tap shows the text and stores -1; the next tap masks it and stores
            // 0.
            @Override
            public void onClick(View view) {
                edPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                edPass.getTransformationMethod();
                if (is_pwd_show!=-1) {
                    ivEye.setImageResource(R.mipmap.ic_eye_open);
                    is_pwd_show = -1;
                    edPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    edPass.setSelection(edPass.getText().length());
                } else {
                    ivEye.setImageResource(R.mipmap.ic_eye);
                    is_pwd_show = 0;
                    edPass.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                    // 光标移到末尾，防止切换时光标在第一位显示
                    edPass.setSelection(edPass.getText().length());
                }
            }
        });
        // Clears only the account field, unlike the phone-row icon, which empties both
        // identifiers.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setText("");
            }
        });
        // 用户协议
        tvUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fetches the protocol list on every tap and opens the first entry whose name
                // equals the user-agreement title in the web activity, passing a URL built from
                // that entry's id. If the response or the list is null or empty, or no name
                // matches, nothing opens and no message is shown.
                NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(LoginActivity.this) {
                    @Override
                    public void onSuccess(ProtoBean protoBean) throws Exception {
                        if (protoBean != null){
                            List<ProtocolList> list=protoBean.getProtocolList();
                            if (list != null && list.size() > 0) {
                                // The size check just above guarantees that get(0) finds an
                                // element.
                                Log.e("protocolName",list.get(0).getProtocolName());
                                for (ProtocolList p : list) {
                                    if ("中农荟访客须知".equals(p.getProtocolName())) {
                                        String webUrl ="https://mobile.agri-portal.example/#/contractPreview?title=" + p.getProtocolName() +"&url=https://mobile.agri-portal.example"+ p.getFilePath();
                                        String url="https://mobile.agri-portal.example:/#/comProtocol/"+p.getId();
                                        Intent intent=new Intent(LoginActivity.this, ZnhWebActivity.class);
                                        intent.putExtra("url",url);
                                        startActivity(intent);
                                        // Returning here stops at the first match, so entries with
                                        // duplicate names open only one screen.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        // 隐私政策
        tvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same lookup as the user agreement, matched against the privacy-policy title; an
                // empty list or a missing name again opens nothing.
                NetWorks.querySignProtocol(new NetCallBack<ProtoBean>(LoginActivity.this) {
                    @Override
                    public void onSuccess(ProtoBean protoBean) throws Exception {
                        if (protoBean != null){

                            List<ProtocolList> list=protoBean.getProtocolList();
                            if (list != null && list.size() >0) {
                                for(ProtocolList p : list){
                                    if("中农荟隐私政策".equals(p.getProtocolName())){
                                        String name=p.getProtocolName();
                                        String webUrl ="https://mobile.agri-portal.example/#/contractPreview?title=" + p.getProtocolName() +"&url=https://mobile.agri-portal.example"+ p.getFilePath();
                                        String url="https://mobile.agri-portal.example:/#/comProtocol/"+p.getId();
                                        Intent intent=new Intent(LoginActivity.this, ZnhWebActivity.class);
                                        intent.putExtra("url",url);
                                        startActivity(intent);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        //找回密码
        findPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the find-password screen without finishing this one, so going back returns
                // here.
                Intent intent = new Intent(LoginActivity.this, FindPwdActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Any LoginEventBusBean posted on the default bus closes this screen, delivered on the main
     * thread; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEventBusBean messageEvent) {
        finish();
    }

    /**
     * 密码登录
     */
    private void login() {
        // Both inputs are trimmed, so input made only of spaces counts as empty and surrounding
        // spaces never reach the hash.
        final String account = etAccount.getText().toString().trim();
        final String passWord = edPass.getText().toString().trim();
        if (StringUtil.isEmpty(account)) {
            toastError("请输入账号信息");
            return;
        }
        if (StringUtil.isEmpty(passWord)) {
            toastError("请输入密码");
            return;
        }

        // First of two requests: fetch a per-account key and salt, then doLoginAccount sends the
        // hashed password. Nothing is sent if either field is empty.
        NetWorks.getLoginKey(account, new NetCallBack<LoginKeyInfo>(this) {
            @Override
            public void onSuccess(LoginKeyInfo loginKeyInfo) throws Exception {
                doLoginAccount(loginKeyInfo, account, passWord);
            }
        });
    }

    /**
     * 登录请求
     */
    private void doLoginAccount(LoginKeyInfo loginKeyInfo, String account, String password) {
        // A null key response ends the flow with no request and no message.
        if (loginKeyInfo != null) {
            // ePwd starts as the MD5 hex of the raw password and is hashed again with the salt at
            // the end of this method, just before the request is sent.
            String ePwd = MD5Encode(password);
            NetCallBack netCallBack = new NetCallBack<LoginData>(this) {
                @Override
                public void onSuccess(LoginData loginData) throws Exception {
                    // The stored check value needs the account id from the response, so it is
                    // computed here and not before the request. If passwordHash fails, it returns
                    // null and that null is what gets passed to SPUtils.
                    if (loginData != null) {
                        // 登录成功后只保存密码的校验值，修改密码时用它核对原密码
                        SPUtils.putString(LoginActivity.this, "passWord", passwordHash(password, loginData.getAccountInfo().getId()));
                        loginData.getTokenInfo();
                        // firstLogin picks the route. Empty: store the token and info, then close.
                        // "false" with customer infos: store the info only and open the identity
                        // list. "false" without them: store both and close. "true" with customer
                        // infos: open the identity list without storing anything. "true" without
                        // them: store both and close. Any other non-empty value does nothing.
                        String firstLogin = loginData.getAccountInfo().getFirstLogin();
                        String token = loginData.getTokenInfo().getToken();
                        List<UsetInfos> usetInfos = loginData.getCustomerInfos();
                        if (TextUtils.isEmpty(firstLogin)) {
                            // 走正常流程
                            SPUtils.putString(LoginActivity.this, "login_token", token);
                            Gson gson = new Gson();
                            SPUtils.putString(LoginActivity.this, "login_info", gson.toJson(loginData));
                            finish();
                        } else {
                            if (firstLogin.equals("false")) {
                                if (usetInfos.size() > 0) {
                                    // 跳转登录身份列表
                                    Gson gson = new Gson();
                                    SPUtils.putString(LoginActivity.this, "login_info", gson.toJson(loginData));
                                    Intent intent=new Intent(getContext(),TheLoginIdActivity.class);
                                    startActivity(intent);
                                } else {
                                    // 直接展示登录用户信息
                                    SPUtils.putString(LoginActivity.this, "login_token", token);
                                    Gson gson = new Gson();
                                    SPUtils.putString(LoginActivity.this, "login_info", gson.toJson(loginData));
                                    finish();
                                }
                            } else {
                                if (firstLogin.equals("true")) {
                                    if (usetInfos.size() > 0) {
                                        // 公司列表页面
                                        Intent intent=new Intent(getContext(),TheLoginIdActivity.class);
                                        startActivity(intent);
                                    } else {
                                        SPUtils.putString(LoginActivity.this, "login_token", token);
                                        Gson gson1 = new Gson();
                                        SPUtils.putString(LoginActivity.this, "login_info", gson1.toJson(loginData));
                                        finish();
                                    }
                                }

                            }
                        }
                    }
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                }

                @Override
                public void onError(String error, int code) {
                    // The base handler runs first, then the server's message is shown as a toast.
                    super.onError(error, code);
                  toastError(error);
                }
            };
            // Second hash: MD5 of the first hex digest with the salt appended, so digest h and
            // salt s give MD5(h + s). Only this value and the key from the same response go to
            // login; the raw password is not sent.
            ePwd = MD5Encode(ePwd + loginKeyInfo.getSalt());
            NetWorks.login(loginKeyInfo.getKey(), ePwd, netCallBack);
        }
    }

    /**
     * Returns the lowercase 32-character hex MD5 of str, encoded with the platform default
     * charset. Any exception, including one from a null str, makes it return null.
     */
    public static final String MD5Encode(String str) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] bytes = str.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] bt = messageDigest.digest();

            int l = bt.length;
            char[] out = new char[l * 2];
            for (int i = 0, k = 0; i < l; i++) {
                // The byte is sign-extended to an int before the shift, so the mask keeps only the
                // high nibble. For byte 0xF3 (-13), >>> 4 and & 0xf give 0xF, so 'f'; the next
                // line gives 3, so '3'.
                out[k++] = hexDigits[bt[i] >>> 4 & 0xf]; // 无符号右移
                out[k++] = hexDigits[bt[i] & 0xf]; // &按位与
            }
            return new String(out);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 密码的校验值：以账号id加盐的PBKDF2，不保存密码本身；无法生成时返回null
     */
    public static String passwordHash(String password, String accountId) {
        // Uses 10000 iterations and a 256-bit key, with the UTF-8 bytes of "zn" plus the account
        // id as salt. The 32 derived bytes come out as 44 Base64 characters with no line breaks. A
        // null password fails in toCharArray and also gives null.
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), ("zn" + accountId).getBytes("UTF-8"), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes of password, using Integer.toHexString on each byte.
     * Each byte yields one or two characters: 0x0a appends "a" and 0xff appends "ff", so the
     * result is 16 to 32 characters long and can differ from MD5Encode's output for the same
     * input. Errors are printed and give null.
     */
    public static String transformMD5(String password) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] byteArray = digest.digest(password.getBytes("UTF-8"));
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                md5StrBuff.append(Integer.toHexString(byteArray[i] & 0xFF));
            }
            return md5StrBuff.toString();
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }

    /**
     * Removes the bus registration made in initEvent, so the finished activity no longer receives
     * LoginEventBusBean.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Layout resource this activity hands to BaseActivity; every id looked up in initView comes
     * from it.
     */
    @Override
    protected int loadLayoutRes() {
        return R.layout.login_view_layout;
    }
    /**
     * Uses the decor view's window token. peekDecorView returns null before the window has a
     * decor, and then the keyboard is left as it is.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Handles only the two views that registered this activity as their listener: the SMS request
     * button and the code-login button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verificationcode:
                // 验证码获取
                String phone = et_phone.getText().toString().trim();
                // The trimmed phone must be non-empty before any code is requested.
                if (StringUtil.isEmpty(phone)) {
                    toastError("请填写手机号");
                    return;
                }
                if (isMobileNO(phone)&&phone.length()<11){
                    toastError("手机号码格式不正确");
                    return;
                }
                // Requests a code for the login purpose. The countdown starts only on success, and
                // errors go to the base callback with no extra toast here.
                NetWorks.getMsgCode(phone, "codeLogin", new NetCallBack<Void>(LoginActivity.this) {
                    @Override
                    public void onSuccess(Void v) throws Exception {
                        countDownButtonHelper.start();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }

                    @Override
                    public void onError(String error, int code) {
                        super.onError(error, code);
                    }
                });
                break;
            case R.id.login_register:
                //登录
                hideInput();
                // Code login also requires the agreement box; the keyboard is hidden first, as in
                // password login.
                if (checkbox.isChecked()){
                    OkSilentLogin();
                }else {
                    toastError("请阅读并同意用户协议和隐私政策");
                }
                break;
        }

    }
    /**
     * 检查手机号码格式是否正确
     */
    private static boolean isMobileNO(String phoneNumber) {
        // Null or empty input returns false before matching. The pattern needs exactly 11 digits
        // starting with 13, 15, 17 or 18: 13812345678 matches, while the 10-digit 1381234567 does
        // not.
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        String regex = "^((1[3,5,7,8][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
        if (phoneNumber.matches(regex)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 免密登录
     */
    private void OkSilentLogin(){
        // Unlike password login, this sends phone and code in one request with no key or hashing
        // step. All three checks must pass, otherwise only a toast is shown.
        final String phone=et_phone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            toastError("请填写手机号");
            return;
        }
        if (isMobileNO(phone)&&phone.length()<11){
            toastError("手机号码格式不正确");
            return;
        }
        final String code=ed_verificationcode.getText().toString().trim();
        if (StringUtil.isEmpty(code)) {
            toastError("请填写验证码");
            return;
        }
        // login_info is written as soon as the request succeeds, before any branch, so the routes
        // that open the identity list still leave it stored while login_token is not written.
        NetWorks.SilentLogin(phone, code, new NetCallBack<LoginData>(this) {
            @Override
            public void onSuccess(LoginData loginData) throws Exception {
                loginData.getTokenInfo();
                AccountInfo accountInfo=loginData.getAccountInfo();
                String id=accountInfo.getId();
                String firstLogin=loginData.getAccountInfo().getFirstLogin();
                String token=loginData.getTokenInfo().getToken();
                List<UsetInfos> usetInfos=loginData.getCustomerInfos();
                Gson gson = new Gson();
                SPUtils.putString(LoginActivity.this, "login_info", gson.toJson(loginData));
                // Empty firstLogin stores the token and closes. "true" with customer infos opens
                // the identity list; "true" without them stores the token and opens set-password
                // before closing. Any other value opens the identity list when customer infos
                // exist, and otherwise stores the token and closes.
                if (TextUtils.isEmpty(firstLogin)) {
                    // 走正常流程
                    SPUtils.putString(LoginActivity.this, "login_token", token);
                    Gson gson1 = new Gson();
                    SPUtils.putString(LoginActivity.this, "login_info", gson1.toJson(loginData));
                    finish();
                } else {
                    if (firstLogin.equals("true")) {
                        if (usetInfos.size() > 0) {
                            // 公司列表页面
                            Intent intent=new Intent(getContext(),TheLoginIdActivity.class);
                            startActivity(intent);
                        } else {
                            SPUtils.putString(LoginActivity.this, "login_token", token);
                            Gson gson1 = new Gson();
                            SPUtils.putString(LoginActivity.this, "login_info", gson1.toJson(loginData));
                            // 判断是不是第一次登录  是 跳转到 设置密码
                            Intent intent=new Intent(getContext(), SetThePassWordActivity.class);
                            // The set-password screen gets the account id and token as extras,
                            // alongside the copies just written to preferences.
                            intent.putExtra("accountId",id);
                            intent.putExtra("token",token);
                            startActivity(intent);
                            finish();
                        }
                    } else{

                        if (usetInfos.size() > 0) {
                            // 跳转登录身份列表
                            Intent intent=new Intent(getContext(),TheLoginIdActivity.class);
                            startActivity(intent);
                        } else {
                            // 直接展示登录用户信息
                            SPUtils.putString(LoginActivity.this, "login_token", token);
                            Gson gson1 = new Gson();
                            SPUtils.putString(LoginActivity.this, "login_info", gson1.toJson(loginData));
                            finish();
                        }
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(String error, int code) {
                // After the base handling, the server's error text is shown as a toast, as in
                // password login.
                super.onError(error, code);
                toastError(error);
            }
        });
    }

}
