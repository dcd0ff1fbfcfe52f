/*
 * Runs personal identity verification in one of two modes: a six-field form with front and back ID
 * photos, or a three-field form without photos. afterViews builds the rows, sets the starting mode
 * and loads any earlier verification, which can prefill and lock the form. It then trades the
 * stored login tokens for temporary OSS credentials. For the photo mode, commintData validates the
 * fields and starts two asynchronous uploads. Each upload outcome posts one message to mHandler,
 * and the second message leads to the form submit. Photos arrive through onActivityResult from the
 * camera or a picker, and addPic keeps their file paths for the upload.
 */
package cn.quarirex.zn.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.AuthInfo;
import cn.quarirex.zn.bean.CheckType;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.RefreshTokenResp;
import cn.quarirex.zn.bean.TokenInfo;
import cn.quarirex.zn.dialog.ActionSheet;
import cn.quarirex.zn.dialog.ChooseAuthTypeDialog;
import cn.quarirex.zn.rxnet.NetCallBack;
import cn.quarirex.zn.rxnet.NetConstants;
import cn.quarirex.zn.rxnet.NetWorks;
import cn.quarirex.zn.utils.ImageLoaderUtil;
import cn.quarirex.zn.utils.ImageUtil;
import cn.quarirex.zn.utils.RealPathFromUriUtils;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.widget.StarTextView;
import cn.quarirex.zn.widget.ZallGoTitle;
import cn.leancloud.utils.StringUtil;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in fields shared by the network callbacks, the OSS callbacks and the handler,
 * so the order in which those fields are written matters more than any single method.
 */
public class UserAuthActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout RlRzType;
    /**
     * Two entries built in initEvent, the four-element one first, and shared with
     * ChooseAuthTypeDialog; the checked flag marks the mode the dialog shows as chosen.
     */
    private List<CheckType> checkedType = new ArrayList<CheckType>();
    private TextView tvRzLabel;
    private LinearLayout llRzYaosu;
    private LinearLayout llRzYunying;
    /**
     * Written only by refrshUI; commintData reads it to choose between the photo-upload path and
     * the direct submit.
     */
    boolean isSiAuth = true;//是否是四要素
    private EditText sysNameLabel;
    private EditText sysPhoneLabel;
    private EditText sysCardLabel;
    //四要素
    private EditText yyNameLabel;
    private EditText yyPhoneLabel;
    private EditText yyCardLabel;
    private EditText yyYhcardLabel;
    private EditText yyYhnameLabel;
    private EditText yyYhphoneLabel;

    private ImageView yyIvZm;
    private ImageView yyIvFm;


    private TextView authButton;
    /**
     * Read once in afterViews and sent as the token field of the photo-mode form, while
     * comintFormData reads the stored token again on its own to decide whether to submit at all.
     */
    private String token;
    /**
     * These five fields and realName are filled by commintData before the uploads start and read
     * later by mHandler, so they always hold the values of the latest submit attempt.
     */
    private String realName;
    private String phone;
    private String cardNO;
    private String bankCard;
    private String bankName;
    private String bankPhone;
    /**
     * Every upload outcome, success, failure or missing client, posts this what value, and it is
     * the only one mHandler acts on.
     */
    private static final int MESSAGE_WHAT = 2013;


    private String endpoint = NetConstants.toServer("https://oss-cn-shenzhen.aliyuncs.com/");//地域节点 这里是深圳
    String pictureZmUrl;
    String pictureFmUrl;

    String bucket = "magpie-pic";
    /**
     * Stays null until the refresh-token callback reaches ConfigAliyun; each call there replaces
     * it with a new client.
     */
    OSS oss;

    /**
     * Turned off by handUIInfo for a locked verification; all four click cases in onClick check it
     * first.
     */
    private boolean canClink=true;
    @Override
    protected int loadLayoutRes() {
        return R.layout.user_auth_layout;
    }

    @Override
    protected void afterViews() {
        // initView must run before initEvent and initData, because both of them touch the views it
        // looks up.
        ZallGoTitle zallGoTitle = findViewById(R.id.zallgo_title);
        zallGoTitle.init("个人认证", true);
        zallGoTitle.setTitelColor(getResources().getColor(R.color.black_121212));
        if (checkedType == null) {
            checkedType = new ArrayList<CheckType>();
        }

        String logDataStr = SPUtils.getString(getContext(), "login_info");
        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(logDataStr, LoginData.class);
        // With no login stored loginData is null; checkTokenEffect then opens the login screen.
        TokenInfo tokenInfo = loginData != null ? loginData.getTokenInfo() : null;
        // Taken from MyApplication.context rather than this activity, but it reads the same
        // "login_token" key that initData and comintFormData use.
        token = SPUtils.getString(MyApplication.context, "login_token");
        initView();
        initEvent();
        initData();
        // Runs after initData, so the OSS client may still be null when the form is first shown.
        // Until the refresh callback has run, uploadPic counts each upload as failed.
        checkTokenEffect();
    }

    /**
     * Reads the stored login again; with nothing stored it opens the login screen. Otherwise it
     * sends the token and refresh token, and the reply carries an access key id, a secret and a
     * security token. If the login has no token info, or the reply is null, no client is built and
     * oss stays null.
     */
    private void checkTokenEffect() {
        String logDataStr = SPUtils.getString(this, "login_info");
        if (StringUtil.isEmpty(logDataStr)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            Gson gson = new Gson();
            LoginData buyerAccount = gson.fromJson(logDataStr, LoginData.class);
            if (buyerAccount != null) {
                TokenInfo tokenInfo = buyerAccount.getTokenInfo();
                if (tokenInfo != null) {
                    NetCallBack callback = new NetCallBack<RefreshTokenResp>(this) {
                        @Override
                        public void onSuccess(RefreshTokenResp data) throws Exception {
                            if (data != null) {
                                String accessKeyID = data.getAccessKeyId();
                                String accessKeySecret = data.getAccessKeySecret();
                                String stoken = data.getSecurityToken();
                                ConfigAliyun(accessKeyID, accessKeySecret, stoken);
                            }
                        }
                    };
                    NetWorks.getRefreshToken(tokenInfo.getToken(), tokenInfo.getRefreshToken(), callback);
                }
            }
        }
    }

    /**
     * The STS provider holds the three temporary values. The configuration allows at most 5
     * requests at once and 2 retries, each with a 15000 ms connect and socket timeout. SDK logging
     * is switched on before the client is made.
     */
    private void ConfigAliyun(String accessKeyID, String accessKeySecret, String stoken) {

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyID, accessKeySecret, stoken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        oss = new OSSClient(getContext(), endpoint, credentialProvider, conf);

    }

    /**
     * Without a stored login token this also opens the login screen, so a missing login can start
     * it from here and from checkTokenEffect. Otherwise it asks for the existing verification,
     * passing the literal "0" as the first argument.
     */
    private void initData() {
        String loginToken = SPUtils.getString(this, "login_token");
        if (StringUtil.isEmpty(loginToken)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            NetWorks.getAuthInfo("0", loginToken, new NetCallBack<AuthInfo>(this) {
                @Override
                public void onSuccess(AuthInfo data) throws Exception {
                    if (data != null) {
                        handUIInfo(data);
                    }
                }
            });
        }
    }

    /**
     * authWay decides which field set is prefilled and which mode is shown. Any other value leaves
     * the mode chosen by initEvent. The checkedType flags are not touched here.
     */
    private void handUIInfo(AuthInfo data) {
        if (data != null) {
            String userType = data.getUserType();
            String authWay = data.getAuthWay();
            if ("PERSONAL_PHONE".equals(authWay)) {
                sysNameLabel.setText(data.getUserName());
                sysPhoneLabel.setText(data.getMobile());
                sysCardLabel.setText(data.getCertNo());
                refrshUI("运营商认证");
            } else if ("PERSONAL_BANK_CARD".equals(authWay)) {
                yyNameLabel.setText(data.getUserName());
                yyPhoneLabel.setText(data.getMobile());
                yyCardLabel.setText(data.getCertNo());
                String cardImgFront = data.getCardImgFront();
                // An empty image URL leaves that photo view as it was, and it adds nothing to
                // idCardPathZm or idCardPathFm. A prefilled form still needs new photos picked
                // before it can submit again.
                if (!StringUtil.isEmpty(cardImgFront)) {
                    ImageLoaderUtil.displayImage(cardImgFront, yyIvZm);
                }
                String cardImgBack = data.getCardImgBack();
                if (!StringUtil.isEmpty(cardImgBack)) {
                    ImageLoaderUtil.displayImage(cardImgBack, yyIvFm);
                }
                yyYhcardLabel.setText(data.getBankNo());
                yyYhnameLabel.setText(data.getBank());
                yyYhphoneLabel.setText(data.getBankPhone());
                refrshUI("四要素认证");
            }

            String authStatus = data.getAuthStatus();
            // Statuses "1", "2" and "4" lock the form: the button is hidden, clicks are ignored
            // and every text field loses focus. Any other status, null included, shows the button
            // and allows clicks, but it does not restore focus taken earlier.
            if ("1".equals(authStatus) || "2".equals(authStatus) || "4".equals(authStatus)) {
                authButton.setVisibility(View.GONE);
                canClink=false;
                sysNameLabel.setFocusable(false);
                sysPhoneLabel.setFocusable(false);
                sysCardLabel.setFocusable(false);

                yyNameLabel.setFocusable(false);
                yyPhoneLabel.setFocusable(false);
                yyCardLabel.setFocusable(false);
                yyYhcardLabel.setFocusable(false);
                yyYhnameLabel.setFocusable(false);
                yyYhphoneLabel.setFocusable(false);
            }else {
                authButton.setVisibility(View.VISIBLE);
                canClink=true;
            }
        }
    }

    /**
     * Every row is a RelativeLayout with the same child ids tv_titel, ed_label and line_view. Each
     * lookup therefore goes through its own row view, because a lookup on the activity would
     * return the first match only. The row's line_view is unused on most rows; the phone row and
     * the ID-card row hide theirs.
     */
    private void initView() {
        RlRzType = findViewById(R.id.Rl_rz_type);
        tvRzLabel = findViewById(R.id.tv_rz_label);

        llRzYunying = findViewById(R.id.ll_rz_yunying);
        //四要素
        RelativeLayout llYyName = findViewById(R.id.yy_name);
        StarTextView yyStTitle = llYyName.findViewById(R.id.tv_titel);
        yyNameLabel = llYyName.findViewById(R.id.ed_label);
        View lineView0 = llYyName.findViewById(R.id.line_view);
        yyStTitle.setText("真实姓名");
        yyNameLabel.setHint("请输入真实姓名");

        RelativeLayout llYyphone = findViewById(R.id.yy_phone);
        StarTextView yyStTitle1 = llYyphone.findViewById(R.id.tv_titel);
        yyPhoneLabel = llYyphone.findViewById(R.id.ed_label);
        View lineView1 = llYyphone.findViewById(R.id.line_view);
        yyStTitle1.setText("手机号码");
        yyPhoneLabel.setHint("请输入您的手机号码");
        lineView1.setVisibility(View.GONE);
        // Phone input type on the phone field, and number input type on the bank card below, only
        // change the keyboard. commintData still checks only that each field is non-empty.
        yyPhoneLabel.setInputType(InputType.TYPE_CLASS_PHONE);

        RelativeLayout llCard = findViewById(R.id.yy_card);
        StarTextView yyStTitle2 = llCard.findViewById(R.id.tv_titel);
        yyCardLabel = llCard.findViewById(R.id.ed_label);
        View lineView2 = llCard.findViewById(R.id.line_view);
        yyStTitle2.setText("身份证号");
        yyCardLabel.setHint("请输入您的身份证号码");

        //身份证图片
        yyIvZm = findViewById(R.id.yy_iv_zm);
        yyIvFm = findViewById(R.id.yy_iv_fm);

        RelativeLayout llYhcard = findViewById(R.id.yy_yhcard);
        StarTextView yyStTitle3 = llYhcard.findViewById(R.id.tv_titel);
        yyYhcardLabel = llYhcard.findViewById(R.id.ed_label);
        View lineView3 = llYhcard.findViewById(R.id.line_view);
        yyStTitle3.setText("银行卡号");
        yyYhcardLabel.setHint("请输入银行卡号");
        yyYhcardLabel.setInputType(InputType.TYPE_CLASS_NUMBER);

        RelativeLayout llYhname = findViewById(R.id.yy_yhname);
        StarTextView yyStTitle4 = llYhname.findViewById(R.id.tv_titel);
        yyYhnameLabel = llYhname.findViewById(R.id.ed_label);
        View lineView4 = llYhname.findViewById(R.id.line_view);
        yyStTitle4.setText("开户银行");
        yyYhnameLabel.setHint("请输入开户银行名称");

        RelativeLayout llYhphone = findViewById(R.id.yy_yhphone);
        StarTextView yyStTitle5 = llYhphone.findViewById(R.id.tv_titel);
        yyYhphoneLabel = llYhphone.findViewById(R.id.ed_label);
        View lineView5 = llYhphone.findViewById(R.id.line_view);
        yyStTitle5.setText("预留手机");
        yyYhphoneLabel.setHint("请输入银行预留手机号码");

        llRzYaosu = findViewById(R.id.ll_rz_yaosu);
        //运营商
        RelativeLayout llname = findViewById(R.id.llname);
        StarTextView stTitle = llname.findViewById(R.id.tv_titel);
        sysNameLabel = llname.findViewById(R.id.ed_label);
        View lineView = llname.findViewById(R.id.line_view);
        stTitle.setText("真实姓名");
        sysNameLabel.setHint("请输入真实姓名");

        RelativeLayout llphone = findViewById(R.id.llphone);
        StarTextView stTitle1 = llphone.findViewById(R.id.tv_titel);
        sysPhoneLabel = llphone.findViewById(R.id.ed_label);
        View lineView1s = llphone.findViewById(R.id.line_view);
        stTitle1.setText("手机号码");
        sysPhoneLabel.setHint("请输入手机号码");
        sysPhoneLabel.setInputType(InputType.TYPE_CLASS_PHONE);

        RelativeLayout llcard = findViewById(R.id.llcard);
        StarTextView stTitlecard = llcard.findViewById(R.id.tv_titel);
        sysCardLabel = llcard.findViewById(R.id.ed_label);
        View lineViewCard = llcard.findViewById(R.id.line_view);
        stTitlecard.setText("身份证号");
        sysCardLabel.setHint("请输入身份证号");

        lineViewCard.setVisibility(View.GONE);

        authButton = findViewById(R.id.auth_button);

    }

    /**
     * Both paths must be present before either upload starts. A missing photo posts no message, so
     * picIndex stays at 0 and the handler's count of two always stands for one front and one back
     * outcome.
     */
    private void upLoadPics() {
        if (StringUtil.isEmpty(idCardPathZm)) {
            toastError("请选择身份证照片");
            return;
        }
        if (StringUtil.isEmpty(idCardPathFm)) {
            toastError("请选择身份证照片");
            return;
        }

        // The two uploads run at the same time and may finish in either order. The handler counts
        // outcomes and judges success by the two URL fields, not by arrival order.
        uploadPic(idCardPathZm, idCardZm);
        uploadPic(idCardPathFm, idCardFm);
    }

    /**
     * tag_type is idCardZm or idCardFm and decides which URL field the result fills. The object
     * key is an MD5 hash of the string plus tag_type plus the current millisecond, with ".jpg"
     * added, so the two photos of one submit get their own keys.
     */
    private void uploadPic(String path, int tag_type) {
        String userId = "userid";
        String objKey = CompanyAuthActivity.MD5Encode(userId + tag_type + System.currentTimeMillis()) + ".jpg";
        // The object is uploaded from the local file at path, the value addPic got from
        // ImageUtil.getPath.
        PutObjectRequest put = new PutObjectRequest(bucket, objKey, path);
        if (this.oss != null) {
            this.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // message.obj carries the new URL, but mHandler reads the pictureZmUrl and
                    // pictureFmUrl fields, not obj.
                    Message message = mHandler.obtainMessage(MESSAGE_WHAT);
                    if (tag_type == idCardZm) {
                        // The public URL is the bucket host joined with objKey, so it matches the
                        // key that was uploaded, and it passes through NetConstants.toServer like
                        // the endpoint.
                        pictureZmUrl = NetConstants.toServer("https://" + bucket + ".oss-cn-shenzhen.aliyuncs.com/" + objKey);
                        message.obj = pictureZmUrl;
                    } else if (tag_type == idCardFm) {
                        pictureFmUrl = NetConstants.toServer("https://" + bucket + ".oss-cn-shenzhen.aliyuncs.com/" + objKey);
                        message.obj = pictureFmUrl;
                    }
                    mHandler.sendMessage(message);
                }

                // A failure clears its side's URL and is still posted, so the attempt ends with
                // the upload failure message instead of a submit.
                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (tag_type == idCardZm) {
                        pictureZmUrl = null;
                    } else if (tag_type == idCardFm) {
                        pictureFmUrl = null;
                    }
                    mHandler.sendEmptyMessage(MESSAGE_WHAT);
                }
            });
        } else {
            // No OSS credentials yet, or their refresh failed: the upload counts as failed.
            mHandler.sendEmptyMessage(MESSAGE_WHAT);
        }
    }

    /**
     * Counts upload outcomes for the current attempt. commintData resets it to 0 before each
     * upload pair. For example, two successes give 1 then 2, which submits; one success and one
     * failure also reach 2 but end in the failure toast.
     */
    private int picIndex = 0;
    /**
     * Created with the no-argument constructor while the activity is being built, so it binds to
     * that thread's looper. Outcomes from the OSS callbacks, on whatever thread those run, are
     * handled there, and the form submit and toasts run on that same thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_WHAT) {
                picIndex++;
                // The test is equality, so only the second outcome of an attempt acts; any later
                // message only raises the count further.
                if (picIndex == 2) {
                    // Both URLs must be set. A failed upload clears its URL, so a URL left over
                    // from an earlier attempt does not hide the failure.
                    if (!StringUtil.isEmpty(pictureZmUrl) && !StringUtil.isEmpty(pictureFmUrl)) {
                        // The photo-mode form adds bank number, bank, bank phone, token and both
                        // image URLs to the fields the carrier form also sends. userType is the
                        // fixed "mchtType02" in both.
                        Map<String, String> formMap = new HashMap<String, String>();
                        formMap.put("userName", realName);
                        formMap.put("authWay", "PERSONAL_BANK_CARD");
                        formMap.put("mobile", phone);
                        formMap.put("userType", "mchtType02");
                        formMap.put("certNo", cardNO);
                        formMap.put("bankNo", bankCard);
                        formMap.put("bank", bankName);
                        formMap.put("token", token);
                        formMap.put("bankPhone", bankPhone);
                        formMap.put("cardImgFront", pictureZmUrl);
                        formMap.put("cardImgBack", pictureFmUrl);
                        comintFormData(formMap);
                    } else {
                        toastError("上传图片失败，请稍后再试");
                    }
                }
            }
        }
    };

    /**
     * Fields are checked in screen order and the first empty one shows its toast and stops. Values
     * are trimmed first, so a field of only spaces counts as empty.
     */
    private void commintData() {
        if (isSiAuth) {
            realName = yyNameLabel.getText().toString().trim();
            if (realName == null || realName.length() < 1) {
                toastError("请输入真实姓名");
                return;
            }

            phone = yyPhoneLabel.getText().toString().trim();
            if (phone == null || phone.length() < 1) {
                toastError("请输入手机号码");
                return;
            }
            cardNO = yyCardLabel.getText().toString().trim();
            if (cardNO == null || cardNO.length() < 1) {
                toastError("请输入身份证号");
                return;
            }
            bankCard = yyYhcardLabel.getText().toString().trim();
            if (bankCard == null || bankCard.length() < 1) {
                toastError("请输入银行卡号");
                return;
            }
            bankName = yyYhnameLabel.getText().toString().trim();
            if (bankName == null || bankName.length() < 1) {
                toastError("请输入开户银行");
                return;
            }
            bankPhone = yyYhphoneLabel.getText().toString().trim();
            if (bankPhone == null || bankPhone.length() < 1) {
                toastError("请输入预留手机号");
                return;
            }
            // Resetting here, right before the uploads, keeps a count from an earlier attempt from
            // reaching 2 early.
            picIndex = 0;
            upLoadPics();
        } else {
            String snameStr = sysNameLabel.getText().toString().trim();
            if (snameStr == null || snameStr.length() < 1) {
                toastError("请输入真实姓名");
                return;
            }

            String sphoneStr = sysPhoneLabel.getText().toString().trim();
            if (sphoneStr == null || sphoneStr.length() < 1) {
                toastError("请输入手机号码");
                return;
            }

            String scardStr = sysCardLabel.getText().toString().trim();
            if (scardStr == null || scardStr.length() < 1) {
                toastError("请输入身份证号");
                return;
            }
            // The carrier form needs no photos and no client, so it goes straight to
            // comintFormData and sends no token field.
            Map<String, String> formMap = new HashMap<String, String>();
            formMap.put("userName", snameStr);
            formMap.put("authWay", "PERSONAL_PHONE");
            formMap.put("mobile", sphoneStr);
            formMap.put("userType", "mchtType02");
            formMap.put("certNo", scardStr);

            comintFormData(formMap);
        }
    }

    /**
     * Only the key set is logged, not the values. authWay is taken from the form so the result
     * screen learns which mode was sent.
     */
    private void comintFormData(Map<String, String> formMap) {
        Log.e("params", String.valueOf(formMap.keySet()));
        String authWay = formMap.get("authWay");
        String token = SPUtils.getString(this, "login_token");
        if (StringUtil.isEmpty(token)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        } else {
            // On success the result screen gets type "1" and this activity finishes. On error it
            // gets type "2" with the message, after the base onError runs, and this activity stays
            // open so the user can come back and retry.
            NetWorks.commintAuth(formMap, new NetCallBack<Void>(this) {
                @Override
                public void onSuccess(Void data) throws Exception {
                    Intent intent = new Intent(UserAuthActivity.this, AuthResultActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("from", authWay);
                    UserAuthActivity.this.startActivity(intent);
                    UserAuthActivity.this.finish();
                }

                @Override
                public void onError(String msg, int code) {
                    super.onError(msg, code);
                    Intent intent = new Intent(UserAuthActivity.this, AuthResultActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("from", authWay);
                    intent.putExtra("errorMsg", msg);
                    UserAuthActivity.this.startActivity(intent);
                }
            });
        }
    }

    /**
     * The "authType" extra picks the starting mode. With no extra, or any value other than
     * "PERSONAL_PHONE", the four-element mode starts; "PERSONAL_PHONE" starts the carrier mode.
     * The list always gets the same two entries in the same order, with the checked flag matching
     * that mode.
     */
    private void initEvent() {
        RlRzType.setOnClickListener(this);
        yyIvZm.setOnClickListener(this);
        yyIvFm.setOnClickListener(this);
        authButton.setOnClickListener(this);
        String authType = getIntent().getStringExtra("authType");
        if (StringUtil.isEmpty(authType)) {
            CheckType ct1 = new CheckType();
            ct1.setCheckedName("四要素认证");
            ct1.setCkecked(true);
            checkedType.add(ct1);
            CheckType ct2 = new CheckType();
            ct2.setCheckedName("运营商认证");
            ct2.setCkecked(false);
            checkedType.add(ct2);

            refrshUI("四要素认证");
        } else {

            if ("PERSONAL_PHONE".equals(authType)) {
                refrshUI("运营商认证");

                CheckType ct1 = new CheckType();
                ct1.setCheckedName("四要素认证");
                ct1.setCkecked(false);
                checkedType.add(ct1);
                CheckType ct2 = new CheckType();
                ct2.setCheckedName("运营商认证");
                ct2.setCkecked(true);
                checkedType.add(ct2);
            } else {
                refrshUI("四要素认证");

                CheckType ct1 = new CheckType();
                ct1.setCheckedName("四要素认证");
                ct1.setCkecked(true);
                checkedType.add(ct1);
                CheckType ct2 = new CheckType();
                ct2.setCheckedName("运营商认证");
                ct2.setCkecked(false);
                checkedType.add(ct2);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The two photo cases differ only in their request codes, which tell onActivityResult
        // whether the image is the front or the back.
        switch (v.getId()) {
            case R.id.Rl_rz_type:
                if (canClink){
                    showDialog();
                }
                break;
            case R.id.auth_button:
                if (canClink){
                    commintData();
                }
                break;
            case R.id.yy_iv_fm:
                if (canClink) {
                    // The permission request runs each time a photo view is tapped. The sheet
                    // appears from the permission callback, and button index 0 is the camera while
                    // 1 is the album.
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0://拍照
                                    try {
                                        // If no camera activity exists, the exception is only
                                        // printed and the tap has no visible effect.
                                        openCamera(SYS_CAMERA_WITH_DATA_FM);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1://从相册选择
                                    // Before KitKat a plain GET_CONTENT picker is used; from
                                    // KitKat on it is OPEN_DOCUMENT limited to openable images.
                                    // Both return a content Uri in the result data.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                                        startActivityForResult(intent, SYS_PHOTO_PICKED_WITH_DATA_FM);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, SYS_PHOTO_PICKED_WITH_DATA_FM);
                                    }

                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.yy_iv_zm:
                if (canClink) {
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override

                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0://拍照
                                    try {
                                        openCamera(SYS_CAMERA_WITH_DATA_ZM);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1://从相册选择
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                                        startActivityForResult(intent, SYS_PHOTO_PICKED_WITH_DATA_ZM);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, SYS_PHOTO_PICKED_WITH_DATA_ZM);
                                    }

                                    break;
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Static so other activities can reuse it with their own listener. It asks for camera and
     * storage read permission, then shows a cancel button plus two option buttons. When permission
     * is denied, a permanently denied permission opens the settings screen; otherwise only a toast
     * is shown.
     */
    public static void showPhotoDialog(final BaseActivity context, final ActionSheet.ActionSheetListener actionSheetListener) {
        AndPermission.with(context)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        context.setTheme(R.style.ActionSheetStyleIOS7);
                        ActionSheet.Builder builder = ActionSheet.createBuilder(context, context
                                .getSupportFragmentManager());
                        builder.setCancelButtonTitle(context.getResources().getString(R.string.cancel));
                        builder.setOtherButtonTitles(context.getResources().getString(R.string.photo),
                                context.getResources().getString(R.string.choose_from_album));
                        builder.setCancelableOnTouchOutside(true);
                        builder.setListener(actionSheetListener).show();
                    }
                })
                .onDenied(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                            AndPermission.permissionSetting(context).execute();
                        } else {
                            context.toastError("用户拒绝权限");
                        }
                    }

                }).start();
    }


    /**
     * The four request codes are distinct, so onActivityResult can tell both the side (front or
     * back) and the source (camera or picker) from the code alone.
     */
    private final int SYS_CAMERA_WITH_DATA_FM = 10010;
    public final int SYS_PHOTO_PICKED_WITH_DATA_FM = 10011;
    private final int SYS_CAMERA_WITH_DATA_ZM = 1001;
    public final int SYS_PHOTO_PICKED_WITH_DATA_ZM = 8001;
    /**
     * Tags 1 and 2 passed to uploadPic so each upload outcome fills the matching URL field.
     */
    private int idCardZm = 1;
    private int idCardFm = 2;
    /**
     * Set by openCamera before the capture starts. The camera writes into this Uri, and its result
     * intent is not read for camera codes, so only this field locates the captured image.
     */
    private Uri imageUri;
    private Uri checkImageUri;
    private String idCardPathZm;
    private String idCardPathFm;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick or capture keeps the earlier photo and path for that side.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SYS_CAMERA_WITH_DATA_FM:
                if (imageUri != null) {
                    // The Uri string is used only for the preview; addPic gets the uploadable file
                    // path from the Uri separately.
                    String path = imageUri.toString();
                    addPic(path, imageUri, SYS_CAMERA_WITH_DATA_FM);
                }
                break;
            case SYS_PHOTO_PICKED_WITH_DATA_FM:
                checkImageUri = data.getData();
                if (checkImageUri != null) {
                    String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    addPic(path, checkImageUri, SYS_PHOTO_PICKED_WITH_DATA_FM);
                }
                break;
            case SYS_CAMERA_WITH_DATA_ZM:
                if (imageUri != null) {
                    String path = imageUri.toString();
                    addPic(path, imageUri, SYS_CAMERA_WITH_DATA_ZM);
                }
                break;
            case SYS_PHOTO_PICKED_WITH_DATA_ZM:
                checkImageUri = data.getData();
                if (checkImageUri != null) {
                    String path = RealPathFromUriUtils.getRealPathFromUri(this, data.getData());
                    addPic(path, checkImageUri, SYS_PHOTO_PICKED_WITH_DATA_ZM);
                }
                break;
            // Request codes other than these four go to the base class.
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * With no camera feature, or when creatImageUri returns null, nothing starts and imageUri may
     * be left null. Each call overwrites imageUri, so a result belongs to the latest capture.
     */
    private void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有相机
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Uri captureImageUri = creatImageUri();
            imageUri = captureImageUri;
            if (captureImageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureImageUri);
                // The write-permission flag lets the camera app write the photo into the content
                // Uri created here.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Inserts an empty image row into MediaStore, on external storage when it is mounted and
     * internal storage otherwise, and returns that row's Uri for the camera to fill. The insert
     * may return null.
     */
    private Uri creatImageUri() {
        Uri extermalUri = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            extermalUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            extermalUri = getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
        return extermalUri;
    }

    /**
     * The request code picks the side. The preview uses the given path, while the stored path
     * comes from ImageUtil.getPath on the Uri. That stored path is what upLoadPics checks and
     * uploadPic sends.
     */
    private void addPic(String path, Uri uri, int requestCode) {
        if (requestCode == SYS_CAMERA_WITH_DATA_FM || requestCode == SYS_PHOTO_PICKED_WITH_DATA_FM) {
            ImageLoaderUtil.displayImage(path,yyIvFm);
            idCardPathFm = ImageUtil.getPath(this, uri);
        } else if (requestCode == SYS_CAMERA_WITH_DATA_ZM || requestCode == SYS_PHOTO_PICKED_WITH_DATA_ZM) {
            ImageLoaderUtil.displayImage(path,yyIvZm);
            idCardPathZm = ImageUtil.getPath(this, uri);
        }

    }

    /**
     * Names are compared ignoring case. The matching entry is checked and sets the mode, and every
     * other entry is cleared. If nothing matches, all entries are cleared and the mode stays as it
     * was.
     */
    private void showDialog() {
        final ChooseAuthTypeDialog goodsDialog = new ChooseAuthTypeDialog(this);
        goodsDialog.setOnItemClick(new ChooseAuthTypeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CheckType ct, int position) {
                for (CheckType c : checkedType) {
                    if (c.getCheckedName().equalsIgnoreCase(ct.getCheckedName())) {
                        c.setCkecked(true);
                        refrshUI(ct.getCheckedName());
                    } else {
                        c.setCkecked(false);
                    }
                }
                goodsDialog.dismiss();
            }
        }).setData(checkedType).show();

    }

    /**
     * Only the four-element label selects that mode. Any other string, null included, selects the
     * carrier mode, because equalsIgnoreCase returns false for it.
     */
    private void refrshUI(String type) {
        if ("四要素认证".equalsIgnoreCase(type)) {//四要数
            llRzYaosu.setVisibility(View.GONE);
            llRzYunying.setVisibility(View.VISIBLE);
            isSiAuth = true;
            tvRzLabel.setText("四要素认证");
        } else {
            llRzYaosu.setVisibility(View.VISIBLE);
            llRzYunying.setVisibility(View.GONE);
            isSiAuth = false;
            tvRzLabel.setText("运营商认证");
        }
    }
}
