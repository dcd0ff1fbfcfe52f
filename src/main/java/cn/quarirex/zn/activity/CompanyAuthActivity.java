/*
 * Runs a company-verification screen with two modes: a pay-transfer form (打款认证, sent as
 * ENTERPRISE_PAY) and a legal-representative form (法人认证, sent as ENTERPRISE_LEGAL). On start it
 * reads the stored login, builds both forms, picks a mode, fetches any earlier submission and the
 * bank list, and requests temporary credentials that build the OSS upload client. Photos from the
 * camera or the document picker are kept as local paths per slot. On submit the text fields are
 * checked, the chosen images are uploaded in parallel, and mHandler counts finished uploads on the
 * main thread; when the count reaches the expected total it posts the form and opens the next
 * screen. isDauth picks the mode and canClink locks every action once a status says the earlier
 * submission is settled.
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
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.bean.AuthInfo;
import cn.quarirex.zn.bean.BankInfo;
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

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves every clickable view registered in initEvent and dispatches on the view id;
 * the base class supplies the layout, toasts and the afterViews hook.
 */
public class CompanyAuthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * RlRzType opens the mode chooser, tvRzLabel shows the current mode's name, and llDkType is
     * the pay-mode container that refrshUI hides while the legal mode is shown.
     */
    private  RelativeLayout RlRzType;
    private  TextView tvRzLabel;
    private  LinearLayout llDkType;

    /**
     * Title and preview of the business-licence image in the pay form; tapping the preview picks a
     * photo for slot 1.
     */
    StarTextView daZhizhiaoLabel;
    ImageView daCompanyImg;

    /**
     * Title and previews of the ID front (slot 2) and back (slot 3) in the pay form.
     */
    StarTextView daFridLabel;
    ImageView daCompanyFrZm;
    ImageView daCompanyFrFm;




    /**
     * Text inputs of the pay form; commintData trims them and copies the values into the da*
     * string fields below.
     */
    EditText daCompanyBankCardLabel;
    EditText daCompanyFrNameLabel;
    EditText daCompanyFrIdLabel;
    EditText daCompanyFrPhoneLabel;
    /**
     * Container of the legal-representative form; refrshUI shows it whenever the mode is not 打款认证.
     */
    private  LinearLayout llFrType;
    /**
     * Text inputs of the legal form; all five must be non-empty before pushFrInfo runs.
     */
    EditText frCompanyNameLabel;
    EditText frCompanyIdLabel;
    EditText frCompanyFrNameLabel;
    EditText frCompanyFrPhoneLabel;
    EditText frCompanyFrCardIdLabel;

    /**
     * Title and previews of the legal form's licence (slot 4), ID front (slot 5) and ID back (slot
     * 6).
     */
    StarTextView frCompanyImgLabel;
    ImageView frCompanyImg;
    StarTextView frFridLabel;
    ImageView frFrzmImg;
    ImageView frFrFmImg;
    /**
     * Null until ConfigAliyun runs from checkTokenEffect's success callback; both upload methods
     * check it and show a failure toast while it is still null.
     */
    OSS oss;


    /**
     * Message codes that tell mHandler which counter to bump: MESSAGE_WHAT for pay-form uploads,
     * FR_MESSAGE_WHAT for legal-form uploads. They only need to differ.
     */
    private static final int MESSAGE_WHAT = 1204;
    private static final int FR_MESSAGE_WHAT = 1205;

    /**
     * True means the pay form is active. refrshUI sets it and commintData branches on it, so it
     * always matches the visible form.
     */
    boolean isDauth=true;
    /**
     * Cleared by handUIInfo when the loaded status is "1", "2" or "4"; every branch of onClick
     * checks it, which freezes all image pickers, the mode and bank choosers and the submit
     * button.
     */
    boolean canClink=true;

    private TextView authButton;

    /**
     * The token parsed from login_info in afterViews. It goes into the submitted map under
     * "token", while the network calls use the separate login_token preference.
     */
    private String token;

    EditText daCompanyNameLabel;
    EditText daCompanyIdLabel;
    TextView daCompanyBankNameLabel;
    /**
     * Key of the chosen bank, set from the loaded submission or from the bank dialog. The pay form
     * will not submit while it is empty, and it marks the checked entry when bankList is built.
     */
    private String bankId;

    /**
     * The Uri of the last picker result; handXiangCe passes it to addPic, which derives the upload
     * path from it.
     */
    private Uri checkImageUri;
    /**
     * Values captured by commintData before any upload starts. mHandler reads them later when it
     * builds the request map, so they must be set before the push methods run.
     */
    String daCompanyName;
    String daCompanyId;
    String daCompanyBankName;
    String daCompanyBankCard;
    String daCompanyFrName;
    String daCompanyFrId;
    String daCompanyFrPhone;

    String frCompanyName;
    String frCompanyId;
    String frCompanyFrName;
    String frCompanyFrPhone;
    String frCompanyFrCardId;

    /**
     * The bank row opens the bank chooser. tempBanks holds the raw dictionary list from initData
     * and is turned into bankList only on the first tap.
     */
    LinearLayout llDaCompanyBankName;
    private List<BankInfo> tempBanks;



    /**
     * Order matters: initView must find the views before initEvent attaches listeners and calls
     * refrshUI. initData's callbacks write into those views, and checkTokenEffect builds the
     * upload client last.
     */
    @Override
    protected void afterViews() {
        ZallGoTitle backTitle = findViewById(R.id.zallgo_title);
        backTitle.init("企业认证", true);
        backTitle.setTitelColor(getResources().getColor(R.color.black_121212));

        // checkedType has to exist before initEvent appends the two mode entries to it.
        if (checkedType == null){
            checkedType = new ArrayList<>();
        }

        // Serialized LoginData saved at login; both this read and checkTokenEffect parse the same
        // preference.
        String loginData = SPUtils.getString(getContext(), "login_info");
        // Reads the token once for the submit map. With login_info missing fromJson yields null and
        // the token stays null; checkTokenEffect then opens the login screen.
        LoginData storedLogin = new Gson().fromJson(loginData, LoginData.class);
        token = storedLogin != null ? storedLogin.getTokenInfo().getToken() : null;

        // initEvent has already set a mode from the intent by the time initData's auth-info reply
        // can switch it to the mode of an earlier submission.
        initView();
        initEvent();
        initData();
        checkTokenEffect();

    }

    /**
     * Makes two independent requests with the login_token preference. If that token is empty it
     * opens the login screen and fetches nothing, so tempBanks stays null and the bank row later
     * shows the system-error toast.
     */
    private void initData() {
        String logintoken= SPUtils.getString(this, "login_token");
        if (StringUtil.isEmpty(logintoken)){
            startActivity(new Intent(this,LoginActivity.class));
        }else {
            /*--- 获取已提交的认证信息 --------*/
            NetWorks.getAuthInfo("0", logintoken, new NetCallBack<AuthInfo>(this){
                @Override
                public void onSuccess(AuthInfo authInfo) throws Exception {
                    // A null reply leaves the form as initEvent set it; otherwise handUIInfo fills
                    // the matching form and applies the lock rules.
                    if (authInfo!=null){
                        handUIInfo(authInfo);
                    }
                }
            });
            /*---系统所有的银行类型 ---------------*/
            NetWorks.getDictitemSelect("CFCA_BANK_LIST", logintoken, new NetCallBack<List<BankInfo>>(this){
                @Override
                public void onSuccess(List<BankInfo> bankInfoList) throws Exception {
                    if (bankInfoList!=null){
                        tempBanks=bankInfoList;
                    }
                }
            });

        }
    }

    /**
     * authWay decides which form is switched to and filled; any other value fills neither form but
     * the status check still runs. Statuses "1", "2" and "4" lock the screen, and every other
     * status, null included, shows the submit button and allows clicks.
     */
    private void handUIInfo(AuthInfo authInfo) {
        if (authInfo!=null){
            authInfo.getUserType();
            String authWay = authInfo.getAuthWay();

            if ("ENTERPRISE_LEGAL".equals(authWay)){
                // Switching through refrshUI also sets isDauth, so a later submit follows the
                // loaded mode.
                refrshUI("法人认证");
                frCompanyNameLabel.setText(authInfo.getUserName());
                frCompanyIdLabel.setText(authInfo.getCreditCodeCard());
                frCompanyFrNameLabel.setText(authInfo.getLegalRepr());
                frCompanyFrPhoneLabel.setText(authInfo.getLegalReprPhone());
                frCompanyFrCardIdLabel.setText(authInfo.getLegalReprId());

                // Only the previews show the stored images. frCreditCodeCardPath stays unset, so a
                // resubmit still needs a new licence photo to get past pushFrInfo.
                frCompanyImgLabel.setText("营业执照照片");
                ImageLoaderUtil.displayImage(authInfo.getCardImgBiz(),frCompanyImg);
                frFridLabel.setText("法人身份证照片");
                ImageLoaderUtil.displayImage(authInfo.getLegalReprIdImgFront(),frFrzmImg);
                ImageLoaderUtil.displayImage(authInfo.getLegalReprIdImgBack(),frFrFmImg);

            }else if ("ENTERPRISE_PAY".equals(authWay)){
                refrshUI("打款认证");
                daCompanyNameLabel.setText(authInfo.getUserName());
                daCompanyIdLabel.setText(authInfo.getCreditCodeCard());
                daCompanyBankNameLabel.setText(authInfo.getBank());
                // Restoring bankId lets commintData pass its bank check without reopening the
                // chooser, and marks this bank as checked when bankList is built.
                bankId=authInfo.getBankId();
                daCompanyBankCardLabel.setText(authInfo.getBankNo());
                daZhizhiaoLabel.setText("营业执照照片");
                // As in the legal branch, the stored URLs only feed the previews;
                // daCreditCodeCardPath is still required on submit.
                ImageLoaderUtil.displayImage(authInfo.getCardImgBiz(),daCompanyImg);
                daCompanyFrNameLabel.setText(authInfo.getLegalRepr());
                daCompanyFrIdLabel.setText(authInfo.getLegalReprId());
                daCompanyFrPhoneLabel.setText(authInfo.getLegalReprPhone());
                daFridLabel.setText("法人身份证照片");
                ImageLoaderUtil.displayImage(authInfo.getLegalReprIdImgFront(),daCompanyFrZm);
                ImageLoaderUtil.displayImage(authInfo.getLegalReprIdImgBack(),daCompanyFrFm);


            }

            String authStatus = authInfo.getAuthStatus();

            // A locked screen hides the button and makes every text input unfocusable in both
            // forms, keeping the loaded text. The image pickers are blocked through canClink in
            // onClick.
            if ("1".equals(authStatus)||"2".equals(authStatus)||"4".equals(authStatus)){
                authButton.setVisibility(View.GONE);
                canClink=false;
                frCompanyIdLabel.setFocusable(false);
                frCompanyNameLabel.setFocusable(false);
                frCompanyFrNameLabel.setFocusable(false);
                frCompanyFrPhoneLabel.setFocusable(false);
                frCompanyFrCardIdLabel.setFocusable(false);
                daCompanyNameLabel.setFocusable(false);
                daCompanyIdLabel.setFocusable(false);
                daCompanyBankCardLabel.setFocusable(false);
                daCompanyFrNameLabel.setFocusable(false);
                daCompanyFrIdLabel.setFocusable(false);
                daCompanyFrPhoneLabel.setFocusable(false);
            }else {
                // Any other status reopens editing; the inputs were never made unfocusable on this
                // path, so only the button and canClink need restoring.
                canClink=true;
                authButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each text row is an included layout that repeats the ids tv_titel, ed_label and line_view.
     * Every lookup is therefore scoped to that row's RelativeLayout, because a plain findViewById
     * would return the first match in the page.
     */
    private void initView() {
        RlRzType = findViewById(R.id.Rl_rz_type);
        tvRzLabel = findViewById(R.id.tv_rz_label);
        llDkType = findViewById(R.id.ll_dk_type);

        // Row pattern used throughout: find the row by its unique id, then its title and input
        // inside it, then set the title text and the input hint.
        RelativeLayout zallDaCompanyNameLayout = findViewById(R.id.da_company_name);
        StarTextView starTextView = zallDaCompanyNameLayout.findViewById(R.id.tv_titel);
        daCompanyNameLabel = zallDaCompanyNameLayout.findViewById(R.id.ed_label);
        View dak_camplany_name_bottom_view = zallDaCompanyNameLayout.findViewById(R.id.line_view);
        starTextView.setText("企业名称");
        daCompanyNameLabel.setHint("请输入企业名称");

        RelativeLayout zallDaCompanyIdLayout = findViewById(R.id.da_company_id);
        StarTextView daCompanyIDLable = zallDaCompanyIdLayout.findViewById(R.id.tv_titel);
        daCompanyIdLabel = zallDaCompanyIdLayout.findViewById(R.id.ed_label);
        View da_company_id_bottom_view = zallDaCompanyIdLayout.findViewById(R.id.line_view);
        daCompanyIDLable.setText("信用代码");
        daCompanyIdLabel.setHint("请输入统一社会信用代码");


        // The bank name is a TextView, not an input; only the bank dialog or loaded auth info
        // writes it, together with bankId.
        llDaCompanyBankName = findViewById(R.id.da_company_bank_name);
        daCompanyBankNameLabel = findViewById(R.id.tv_bank_name);


        RelativeLayout zallBankCardLayout = findViewById(R.id.da_company_bank_card);
        StarTextView daCompanyBankCardLable = zallBankCardLayout.findViewById(R.id.tv_titel);
        daCompanyBankCardLabel = zallBankCardLayout.findViewById(R.id.ed_label);
        View da_company_bank_card_bottom_view = zallBankCardLayout.findViewById(R.id.line_view);
        daCompanyBankCardLable.setText("对公账号");
        daCompanyBankCardLabel.setHint("请输入对公账号");


        daZhizhiaoLabel = findViewById(R.id.da_zhizhiao_label);
        daCompanyImg = findViewById(R.id.da_company_img);


        RelativeLayout zallDaFrNameLayout = findViewById(R.id.da_company_fr_name);
        StarTextView daFrNameLable = zallDaFrNameLayout.findViewById(R.id.tv_titel);
        daCompanyFrNameLabel = zallDaFrNameLayout.findViewById(R.id.ed_label);
        View da_company_fr_name_bottom_view = zallDaFrNameLayout.findViewById(R.id.line_view);
        daFrNameLable.setText("法人姓名");
        daCompanyFrNameLabel.setHint("请输入法人姓名");


        RelativeLayout zallFrCardIdLayout = findViewById(R.id.da_company_fr_id);
        StarTextView daCompanyfrCardIdLable = zallFrCardIdLayout.findViewById(R.id.tv_titel);
        daCompanyFrIdLabel = zallFrCardIdLayout.findViewById(R.id.ed_label);
        View da_company_fr_cardid_name_bottom_view = zallFrCardIdLayout.findViewById(R.id.line_view);
        // The ID and phone rows of the pay form get an empty prefix, and commintData reads these
        // two fields without an empty check.
        daCompanyfrCardIdLable.setPrefix("");
        daCompanyfrCardIdLable.setText("身份证号");
        daCompanyFrIdLabel.setHint("请输入法人身份证号码");


        RelativeLayout zallFrPhoneLayout = findViewById(R.id.da_company_fr_phone);
        StarTextView daCompanyfrPhoneLable = zallFrPhoneLayout.findViewById(R.id.tv_titel);
        daCompanyFrPhoneLabel = zallFrPhoneLayout.findViewById(R.id.ed_label);
        View da_company_fr_phone_bottom_view = zallFrPhoneLayout.findViewById(R.id.line_view);
        daCompanyfrPhoneLable.setPrefix("");
        daCompanyfrPhoneLable.setText("手机号码");
        daCompanyFrPhoneLabel.setHint("请输入法人手机号码");


        daFridLabel = findViewById(R.id.da_frid_label);
        daCompanyFrZm = findViewById(R.id.da_company_fr_zm);
        daCompanyFrFm = findViewById(R.id.da_company_fr_fm);


        /*-----------法人认证----------- */
        llFrType = findViewById(R.id.ll_fr_type);

        // Legal-form rows use the same included layout as the pay form, so the same tv_titel and
        // ed_label lookups work within each row.
        RelativeLayout zallCompanyIdLayout = findViewById(R.id.fr_company_name);
        StarTextView frCompanyNameLable = zallCompanyIdLayout.findViewById(R.id.tv_titel);
        frCompanyNameLabel = zallCompanyIdLayout.findViewById(R.id.ed_label);
        View frCompanyNameView = zallCompanyIdLayout.findViewById(R.id.line_view);
        frCompanyNameLable.setText("企业名称");
        frCompanyNameLabel.setHint("请输入企业名称");


        RelativeLayout zallFrCompanyIdLayout = findViewById(R.id.fr_company_id);
        StarTextView frCompanyIDLable = zallFrCompanyIdLayout.findViewById(R.id.tv_titel);
        frCompanyIdLabel = zallFrCompanyIdLayout.findViewById(R.id.ed_label);
        View frCompanyIDView = zallFrCompanyIdLayout.findViewById(R.id.line_view);
        frCompanyIDLable.setText("信用代码");
        frCompanyIdLabel.setHint("请输入统一社会信用代码");


        RelativeLayout zallfrFrNameLayout = findViewById(R.id.fr_company_fr_name);
        StarTextView frFrNameLable = zallfrFrNameLayout.findViewById(R.id.tv_titel);
        frCompanyFrNameLabel = zallfrFrNameLayout.findViewById(R.id.ed_label);
        View frFrNameView = zallfrFrNameLayout.findViewById(R.id.line_view);
        frFrNameLable.setText("法人姓名");
        frCompanyFrNameLabel.setHint("请输入法人姓名");



        RelativeLayout zallfrFrPhoneLayout = findViewById(R.id.fr_company_fr_phone);
        StarTextView frFrPhoneLable = zallfrFrPhoneLayout.findViewById(R.id.tv_titel);
        frCompanyFrPhoneLabel = zallfrFrPhoneLayout.findViewById(R.id.ed_label);
        View frFrPhoneView = zallfrFrPhoneLayout.findViewById(R.id.line_view);
        frFrPhoneLable.setText("法人手机");
        frCompanyFrPhoneLabel.setHint("请输入法人手机号码");



        RelativeLayout zallFrCardLayout = findViewById(R.id.fr_company_fr_cardId);
        StarTextView frFrCardLable = zallFrCardLayout.findViewById(R.id.tv_titel);
        frCompanyFrCardIdLabel = zallFrCardLayout.findViewById(R.id.ed_label);
        View frFrCardView = zallFrCardLayout.findViewById(R.id.line_view);
        frFrCardLable.setText("法人身份证");
        frCompanyFrCardIdLabel.setHint("请输入法人身份证号");



        // Previews are plain views found directly by id; initEvent makes the three images
        // clickable.
        frCompanyImgLabel = findViewById(R.id.fr_company_img_label);
        frCompanyImg = findViewById(R.id.fr_company_img);
        frFridLabel = findViewById(R.id.fr_frid_label);
        frFrzmImg = findViewById(R.id.fr_frzm_img);
        frFrFmImg = findViewById(R.id.fr_frfm_img);

        // The single submit button serves both modes; onClick routes it to commintData only while
        // canClink is true.
        authButton = findViewById(R.id.auth_button);

    }


    /**
     * The licence path is required; the ID sides are optional. Upload types 1, 2 and 3 choose
     * which URL field the callback fills. The uploads run in parallel and may finish in any order,
     * so mHandler counts completions rather than relying on the order they were started.
     */
    private  void pushDaKuanInfo(){
        if (StringUtil.isEmpty(daCreditCodeCardPath)){
            toastError("请上传营业执照");
            return;
        }

        // 营业执照必传，身份证正反面按实际选择计数；每次提交从零计数
        checkedImgCount=1;
        imgCount=0;
        if (!StringUtil.isEmpty(daCompanyFrZmPath)){
            checkedImgCount++;
        }

        if (!StringUtil.isEmpty(daCompanyFrFmPath)){
            checkedImgCount++;
        }

        // An ID side is uploaded only when a path was picked for it. With only the front chosen,
        // checkedImgCount is 2 and two MESSAGE_WHAT messages trigger the submit.
        if (daCompanyFrZmPath!=null){
            PusDakuanImg(daCompanyFrZmPath,2);
        }

        if (daCompanyFrFmPath!=null){
            PusDakuanImg(daCompanyFrFmPath,3);
        }
        // The licence upload is started last but counts the same as the others; its URL is the one
        // mHandler checks before submitting.
        PusDakuanImg(daCreditCodeCardPath,1);


        Log.e("dakuan","daCreditCodeCardPath======"+daCreditCodeCardPath);
    }


    /**
     * Legal-form counterpart of pushDaKuanInfo. It uses frCheckedImgCount and frImgCount, and type
     * 4 for the licence so PusFrImg fills frCreditCodeCardPictureUrl.
     */
    private  void  pushFrInfo(){
        if (StringUtil.isEmpty(frCreditCodeCardPath)){
            toastError("请上传营业执照");
            return;
        }

        // 营业执照必传，身份证正反面按实际选择计数；每次提交从零计数
        frCheckedImgCount=1;
        frImgCount=0;
        if (!StringUtil.isEmpty(frIdZmCardPath)){
            frCheckedImgCount++;
        }

        if (!StringUtil.isEmpty(frIdFmCardPath)){
            frCheckedImgCount++;
        }


        if (frIdZmCardPath!=null){
            PusFrImg(frIdZmCardPath,2);
        }


        if (frIdFmCardPath!=null){
            PusFrImg(frIdFmCardPath,3);
        }
        PusFrImg(frCreditCodeCardPath,4);

        Log.e("dakuan","frCreditCodeCardPath======"+frCreditCodeCardPath);

    }


    /**
     * Uploads one local image to the bucket under a name that is the MD5 of "userid" plus the type
     * plus the current millis, with ".jpg" added. On success it stores the public URL in the field
     * chosen by type and posts MESSAGE_WHAT. While oss is null, which holds until ConfigAliyun has
     * run, nothing is sent and the upload failure message is shown.
     */
    private void PusDakuanImg(String path, final int type){

        // Each name mixes in the slot type and the current millis. Two uploads started in the same
        // millisecond still get different names because their types differ, for example types 2
        // and 3.
        final String nameHash = MD5Encode("userid" + type + System.currentTimeMillis());
        final String fileName= nameHash+".jpg";

        // The bucket, the generated key and the local file path make up the request; the same
        // bucket and key are used to build the public URL on success.
        PutObjectRequest put = new PutObjectRequest(bucket, fileName, path);

        if (oss!=null){
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // mHandler belongs to the main thread, so sending through it moves the
                    // counting and submitting off the OSS callback thread.
                    Message message = mHandler.obtainMessage(MESSAGE_WHAT);

                    if (type==1){
                        // The URL is built from the bucket name and file key and passed through
                        // NetConstants.toServer. The result goes both into the field mHandler
                        // reads and into message.obj.
                        daCreditCodeCardPictureUrl=NetConstants.toServer("https://" + bucket +".oss-cn-shenzhen.aliyuncs.com/" + fileName);
                        message.obj=daCreditCodeCardPictureUrl;
                    }else  if (type==2){
                        daFrZmPictureUrl=NetConstants.toServer("https://" + bucket +".oss-cn-shenzhen.aliyuncs.com/" + fileName);
                        message.obj=daFrZmPictureUrl;
                    }else if (type ==3){
                        daFrFmPictureUrl=NetConstants.toServer("https://" + bucket +".oss-cn-shenzhen.aliyuncs.com/" + fileName);
                        message.obj=daFrFmPictureUrl;
                    }
                    // Every successful upload sends exactly one message, so the handler's count
                    // equals the number of finished uploads.
                    mHandler.sendMessage(message);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // OSS calls back off the UI thread, where a toast cannot be shown.
                    runOnUiThread(() -> toastError("图片上传失败"));
                    Log.e("pictureUrl","asefewrewrewrwerewrwer");
                }

            });

        } else {
            // With no client yet, each upload of this submit fails at once and the count cannot
            // reach the total, so nothing is posted.
            toastError("图片上传失败");
        }


    }




    /**
     * Legal-form twin of PusDakuanImg: same naming and null-client handling. Type 4 fills
     * frCreditCodeCardPictureUrl, types 2 and 3 fill the front and back URLs, and each success
     * posts FR_MESSAGE_WHAT.
     */
    private void PusFrImg(String path, final int type){

        final String nameHash = MD5Encode("userid" + type + System.currentTimeMillis());
        final String fileName= nameHash+".jpg";

        PutObjectRequest put = new PutObjectRequest(bucket, fileName, path);

        if (oss!=null){
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                    // FR_MESSAGE_WHAT routes this success to the legal-form counter in mHandler.
                    Message message = mHandler.obtainMessage(FR_MESSAGE_WHAT);

                    if (type==4){
                        // Uses the same URL pattern as the pay form, so the endpoint, the bucket
                        // and this pattern must be changed together.
                        frCreditCodeCardPictureUrl=NetConstants.toServer("https://" + bucket +".oss-cn-shenzhen.aliyuncs.com/" + fileName);
                        message.obj=frCreditCodeCardPictureUrl;
                    }else  if (type==2){
                        frFrZmPictureUrl=NetConstants.toServer("https://" + bucket +".oss-cn-shenzhen.aliyuncs.com/" + fileName);
                        message.obj=frFrZmPictureUrl;
                    }else if (type ==3){
                        frFrFmPictureUrl=NetConstants.toServer("https://" + bucket +".oss-cn-shenzhen.aliyuncs.com/" + fileName);
                        message.obj=frFrFmPictureUrl;
                    }

                    mHandler.sendMessage(message);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    // OSS calls back off the UI thread, where a toast cannot be shown.
                    runOnUiThread(() -> toastError("图片上传失败"));
                    Log.e("pictureUrl","asefewrewrewrwerewrwer");
                }

            });

        } else {
            toastError("图片上传失败");
        }


    }


    /**
     * Checks fields in a fixed order and stops at the first empty one with its own toast, so the
     * user sees one problem at a time. The trimmed values are kept in fields because mHandler
     * builds the request map only after the uploads finish.
     */
    private void commintData() {
        if (isDauth){
            Log.e("commint","打款试试");
            daCompanyName = daCompanyNameLabel.getText().toString().trim();
            if (daCompanyName==null || daCompanyName.length()<1){
                toastError("请输入企业名称");
                return;
            }

            daCompanyId= daCompanyIdLabel.getText().toString().trim();
            if (daCompanyId==null || daCompanyId.length()<1){
                toastError("请输入统一社会信用代码");
                return;
            }

            // The bank name text comes only from the chooser or loaded data, so an empty value
            // means no bank was ever picked.
            daCompanyBankName = daCompanyBankNameLabel.getText().toString().trim();
            if (daCompanyBankName==null || daCompanyBankName.length()<1){
                toastError("请输入开户银行名称");
                return;
            }

            daCompanyBankCard = daCompanyBankCardLabel.getText().toString().trim();
            if (daCompanyBankCard==null || daCompanyBankCard.length()<1){
                toastError("请输入对公账号");
                return;
            }

            daCompanyFrName = daCompanyFrNameLabel.getText().toString().trim();
            if (daCompanyFrName==null || daCompanyFrName.length()<1){
                toastError("请输入法人姓名");
                return;
            }

            // The pay form's ID number and phone are stored as entered, including empty; they are
            // sent as-is in the map.
            daCompanyFrId = daCompanyFrIdLabel.getText().toString().trim();

            daCompanyFrPhone = daCompanyFrPhoneLabel.getText().toString().trim();


            // Checked after the text fields: a bank name restored by handUIInfo also restores
            // bankId, so the two normally agree.
            if (StringUtil.isEmpty(bankId)){
                toastError("请选择开户银行");
                return;
            }

            pushDaKuanInfo();

        }else {

            // The legal form requires all five fields before any upload starts; the images are
            // checked afterwards by pushFrInfo.
            frCompanyName = frCompanyNameLabel.getText().toString().trim();
            if (frCompanyName==null || frCompanyName.length()<1){
                toastError("请输入企业名称");
                return;
            }

            frCompanyId= frCompanyIdLabel.getText().toString().trim();
            if (frCompanyId==null || frCompanyId.length()<1){
                toastError("请输入统一社会信用代码");
                return;
            }

            frCompanyFrName = frCompanyFrNameLabel.getText().toString().trim();
            if (frCompanyFrName==null || frCompanyFrName.length()<1){
                toastError("请输入法人姓名");
                return;
            }

            frCompanyFrPhone = frCompanyFrPhoneLabel.getText().toString().trim();
            if (frCompanyFrPhone==null || frCompanyFrPhone.length()<1){
                toastError("请输入法人手机号码");
                return;
            }

            frCompanyFrCardId = frCompanyFrCardIdLabel.getText().toString().trim();
            if (frCompanyFrCardId==null || frCompanyFrCardId.length()<1){
                toastError("请输入法人身份证号");
                return;
            }

            pushFrInfo();

        }
    }

    /**
     * Requests temporary OSS credentials using the stored access and refresh tokens. Only a
     * non-null reply builds the client, so if login_info is missing, has no token info or the call
     * fails, oss stays null and uploads show the failure toast.
     */
    private void checkTokenEffect() {
        String logindata = SPUtils.getString(this, "login_info");
        if (StringUtil.isEmpty(logindata)){
            startActivity(new Intent(this,LoginActivity.class));
        }else {
            LoginData loginData = new Gson().fromJson(logindata, LoginData.class);
            if (loginData!=null){
                TokenInfo tokenInfo = loginData.getTokenInfo();
                if (tokenInfo!=null){
                    NetCallBack<RefreshTokenResp> cb = new NetCallBack<RefreshTokenResp>(this){
                        @Override
                        public void onSuccess(RefreshTokenResp refreshTokenResp) throws Exception {
                            if (refreshTokenResp!=null){
                                // The reply's key id, secret and security token feed the STS
                                // credential provider in ConfigAliyun.
                                ConfigAliyun(refreshTokenResp.getAccessKeyId(),refreshTokenResp.getAccessKeySecret(),refreshTokenResp.getSecurityToken());
                            }
                        }
                    };
                    NetWorks.getRefreshToken(tokenInfo.getToken(),tokenInfo.getRefreshToken(),cb);
                }
            }
        }
    }


    /**
     * Created on the main thread, so every handleMessage runs there one at a time, and the
     * counters are only ever changed from that thread.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){

                case MESSAGE_WHAT:
                    // Counts one finished pay-form upload. Example: licence plus back side makes
                    // checkedImgCount 2; the first message makes imgCount 1 and nothing happens,
                    // the second makes it 2 and the form is sent.
                    imgCount++;

                    if (imgCount==checkedImgCount){
                        // The licence URL must be set; if it is empty the map is not sent and an
                        // error toast is shown instead.
                        if (!StringUtil.isEmpty(daCreditCodeCardPictureUrl)){
                            Map<String, String> params=new HashMap<>();

                            params.put("userName",daCompanyName);
                            // Both modes send the same userType constant; only authWay tells the
                            // server which form this is.
                            params.put("userType","mchtType01");
                            params.put("creditCodeCard",daCompanyId);
                            params.put("cardImgBiz",daCreditCodeCardPictureUrl);
                            params.put("bank",daCompanyBankName);
                            params.put("bankNo",daCompanyBankCard);
                            params.put("legalRepr",daCompanyFrName);
                            params.put("legalReprId",daCompanyFrId);
                            params.put("legalReprPhone",daCompanyFrPhone);
                            // This token was parsed from login_info in afterViews, not the
                            // login_token preference that comintFormData checks.
                            params.put("token",token);
                            params.put("bankId",bankId);
                            params.put("authWay","ENTERPRISE_PAY");
                            // ID image URLs are put even when that side was not chosen, in which
                            // case the value is null unless an earlier upload of that side
                            // succeeded.
                            params.put("legalReprIdImgFront",daFrZmPictureUrl);
                            params.put("legalReprIdImgBack",daFrFmPictureUrl);
                            Log.e("dakuan","daCreditCodeCardPath======"+daCreditCodeCardPath);
                            comintFormData(params);
                        }else {
                            toastError("上传图片失败，请稍后再试");
                        }
                    }
                    break;
                case  FR_MESSAGE_WHAT:
                    // Same counting as the pay branch, using the legal-form counter and total set
                    // by pushFrInfo.
                    frImgCount++;

                    if (frImgCount==frCheckedImgCount){
                        if (!StringUtil.isEmpty(frCreditCodeCardPictureUrl)){
                            Map<String, String> params=new HashMap<>();
                            params.put("userName",frCompanyName);
                            params.put("authWay","ENTERPRISE_LEGAL");
                            params.put("creditCodeCard",frCompanyId);
                            params.put("cardImgBiz",frCreditCodeCardPictureUrl);
                            params.put("legalRepr",frCompanyFrName);
                            params.put("legalReprId",frCompanyFrCardId);
                            params.put("legalReprPhone",frCompanyFrPhone);
                            params.put("token",token);
                            params.put("userType","mchtType01");
                            params.put("legalReprIdImgFront",frFrZmPictureUrl);
                            params.put("legalReprIdImgBack",frFrFmPictureUrl);
                            // The counter is cleared before sending; pushFrInfo also clears it on
                            // each new submit.
                            frImgCount=0;
                            comintFormData(params);
                        }
                        else {
                            toastError("上传图片失败，请稍后再试");
                        }
                    }
                    break;
            }

        }
    };

    /**
     * 打款认证图片
     */
    String daCreditCodeCardPath;
    String daCompanyFrZmPath;
    String daCompanyFrFmPath;
    /**
     * Public URL of the pay-form licence, set only by a successful type 1 upload and checked by
     * mHandler before submitting.
     */
    String daCreditCodeCardPictureUrl;


    /**
     * Counts of finished uploads per mode; only mHandler increments them, and the push methods
     * reset them at the start of each submit.
     */
    private  int imgCount=0;
    private  int frImgCount=0;
    String daFrZmPictureUrl;//法人正面照片
    String daFrFmPictureUrl;//法人反面照片
    /**
     * Expected number of pay-form uploads, from 1 (licence only) to 3 (licence and both ID sides);
     * pushDaKuanInfo sets it before starting the uploads.
     */
    private  int checkedImgCount=1;

    /**
     * 法人认证图片
     */
    String frCreditCodeCardPath;
    String frFrFmPictureUrl;//法人反面照片
    String frFrZmPictureUrl;//法人正面照片
    String frIdZmCardPath;
    String frIdFmCardPath;
    String frCreditCodeCardPictureUrl;
    /**
     * Expected number of legal-form uploads, set by pushFrInfo in the same 1 to 3 range.
     */
    private  int frCheckedImgCount=1;



    /**
     * Registers the click targets and builds the two mode entries from the "authType" extra.
     * ENTERPRISE_LEGAL checks the legal entry, any other non-empty value checks the pay entry, and
     * a missing or empty extra falls back to legal. The entries are appended, so this must run
     * only once per activity.
     */
    private void initEvent() {
        RlRzType.setOnClickListener(this);
        daCompanyImg.setOnClickListener(this);
        authButton.setOnClickListener(this);
        frCompanyImg.setOnClickListener(this);
        daCompanyFrFm.setOnClickListener(this);
        daCompanyFrZm.setOnClickListener(this);
        frFrzmImg.setOnClickListener(this);
        frFrFmImg.setOnClickListener(this);
        llDaCompanyBankName.setOnClickListener(this);

        // The checked flags set below must match the refrshUI call in each branch, or the chooser
        // would show one mode while the other form is active.
        String authType = getIntent().getStringExtra("authType");

        if (!StringUtil.isEmpty(authType)){

            if ("ENTERPRISE_LEGAL".equals(authType)){
                CheckType fCheckType = new CheckType();
                fCheckType.setCheckedName("打款认证");
                fCheckType.setCkecked(false);
                checkedType.add(fCheckType);

                CheckType zCheckType = new CheckType();
                zCheckType.setCheckedName("法人认证");
                zCheckType.setCkecked(true);
                checkedType.add(zCheckType);

                refrshUI("法人认证");
            }else {
                CheckType fCheckType = new CheckType();
                fCheckType.setCheckedName("打款认证");
                fCheckType.setCkecked(true);
                checkedType.add(fCheckType);

                CheckType zCheckType = new CheckType();
                zCheckType.setCheckedName("法人认证");
                zCheckType.setCkecked(false);
                checkedType.add(zCheckType);

                refrshUI("打款认证");
            }
        }else {

            CheckType fCheckType = new CheckType();
            fCheckType.setCheckedName("打款认证");
            fCheckType.setCkecked(false);
            checkedType.add(fCheckType);

            CheckType zCheckType = new CheckType();
            zCheckType.setCheckedName("法人认证");
            zCheckType.setCkecked(true);
            checkedType.add(zCheckType);


            refrshUI("法人认证");
        }




    }


    /**
     * The six image cells follow one pattern: action-sheet index 0 takes a photo with that cell's
     * camera request code, and index 1 opens the picker with its picker code. onActivityResult
     * maps each code back to a slot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.da_company_img://营业执照照片

                if (canClink){
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    // openCamera skips devices without a camera; the catch covers
                                    // the case where no app can handle the capture intent.
                                    try {
                                        // 首先判断手机有没有照相设备
                                        openCamera(DA_CAMERA_WITH_DATA_YY);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    // Before KitKat the plain content chooser is used; from KitKat
                                    // on, ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE returns only
                                    // Uris that can be opened as a stream.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, DA_PHOTO_PICKED_WITH_DATA_YY);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, DA_PHOTO_PICKED_WITH_DATA_YY);
                                    }
                                    break;
                            }
                        }
                    });
                }

                break;
            case R.id.auth_button:
                if (canClink){
                    Log.e("commint","====================");
                    // Only validation happens here; the upload and submit continue asynchronously
                    // through the push methods and mHandler.
                    commintData();
                }
                break;
            // The legal licence uses FR_PHOTO_YINGYEZHIZHAO_XJ and _XC, which onActivityResult
            // sends to slot 4.
            case R.id.fr_company_img: //法人营业执照
                if (canClink){
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    try {
                                        // 首先判断手机有没有照相设备
                                        openCamera(FR_PHOTO_YINGYEZHIZHAO_XJ);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, FR_PHOTO_YINGYEZHIZHAO_XC);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, FR_PHOTO_YINGYEZHIZHAO_XC);
                                    }
                                    break;
                            }
                        }
                    });
                }

                break;

            // Pay-form ID front: the _SZM codes lead to slot 2.
            case R.id.da_company_fr_zm: //打款法人正面照片
                if (canClink){
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    try {
                                        // 首先判断手机有没有照相设备
                                        openCamera(DA_CAMERA_WITH_DATA_SZM);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, DA_PHOTO_PICKED_WITH_DATA_SZM);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, DA_PHOTO_PICKED_WITH_DATA_SZM);
                                    }
                                    break;
                            }
                        }
                    });
                }

                break;

            // Pay-form ID back: the _SFM codes lead to slot 3.
            case R.id.da_company_fr_fm://打款法人反面照片
                if (canClink){
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    try {
                                        // 首先判断手机有没有照相设备
                                        openCamera(DA_CAMERA_WITH_DATA_SFM);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, DA_PHOTO_PICKED_WITH_DATA_SFM);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, DA_PHOTO_PICKED_WITH_DATA_SFM);
                                    }
                                    break;
                            }
                        }
                    });
                }

                break;

            // Legal-form ID front: the FR_PHOTO_IDCARD_ZM codes lead to slot 5.
            case R.id.fr_frzm_img:
                if (canClink){
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    try {
                                        // 首先判断手机有没有照相设备
                                        openCamera(FR_PHOTO_IDCARD_ZM_XJ);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, FR_PHOTO_IDCARD_ZM_XC);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, FR_PHOTO_IDCARD_ZM_XC);
                                    }
                                    break;
                            }
                        }
                    });
                }
                break;
            // Legal-form ID back: the FR_PHOTO_IDCARD_FM codes lead to slot 6.
            case R.id.fr_frfm_img:

                if (canClink){
                    showPhotoDialog(this, new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            switch (index) {
                                case 0:
                                    try {
                                        // 首先判断手机有没有照相设备
                                        openCamera(FR_PHOTO_IDCARD_FM_XJ);
                                    } catch (ActivityNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, FR_PHOTO_IDCARD_FM_XC);
                                    } else {
                                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                                        intent.setType("image/*");
                                        startActivityForResult(intent, FR_PHOTO_IDCARD_FM_XC);
                                    }
                                    break;
                            }
                        }
                    });
                }


                break;

            // The mode chooser works on the shared checkedType list, so its checked flags carry
            // over between openings.
            case R.id.Rl_rz_type:
                if (canClink){
                    showDialog();
                }
                break;
            case R.id.da_company_bank_name:
                if (canClink){
                    // bankList is built once, on the first tap after the dictionary has loaded. If
                    // the list has not arrived yet, bankList is left as a fresh empty list and the
                    // next tap tries again.
                    if (bankList == null||bankList.size()<1) {
                        bankList = new ArrayList<>();


                        if (tempBanks == null || tempBanks.size() < 1) {
                            toastError("系统异常，请稍后再试");
                            return;
                        } else {

                            for (BankInfo  bank: tempBanks){
                                CheckType bankType = new CheckType();
                                bankType.setCheckedName(bank.getVal());
                                String key = bank.getKey();

                                // With no bank chosen yet, bankId is null and every entry starts
                                // unchecked; after a dictionary load, the entry whose key equals
                                // the restored bankId starts checked.
                                if (key.equals(bankId)){
                                    bankType.setCkecked(true);
                                }else {
                                    bankType.setCkecked(false);
                                }
                                bankType.setKey(key);
                                bankList.add(bankType);

                            }

                        }
                    }
                    // Later picks update the flags in place inside showBankDialog, so the list is
                    // never rebuilt.
                    showBankDialog();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Stores the entry's key for submission and shows its display name, keeping bankId and the
     * label in step.
     */
    private void reFrshBankUI(CheckType checkType) {
        if (checkType!=null){
            bankId=checkType.getKey();
            daCompanyBankNameLabel.setText(checkType.getCheckedName());
        }
    }


    /**
     * Asks for camera and storage permissions together before the sheet opens, so both are needed
     * even for the album option. On grant it shows two buttons in the order camera (index 0) then
     * album (index 1), which the callers' switch relies on; on refusal it opens the settings
     * screen when the user chose never to be asked again, and otherwise shows a toast.
     */
    public static void showPhotoDialog(final BaseActivity context, final ActionSheet.ActionSheetListener actionSheetListener) {
        AndPermission.with(context)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onGranted(new Action() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // The theme is applied to the calling activity before the sheet is built
                        // from it.
                        context.setTheme(R.style.ActionSheetStyleIOS7);
                        ActionSheet.Builder actionSheetBuilder = ActionSheet
                                .createBuilder(context, context.getSupportFragmentManager());
                        actionSheetBuilder.setCancelButtonTitle(context.getResources().getString(R.string.cancel));
                        actionSheetBuilder.setOtherButtonTitles(context.getResources().getString(R.string.photo),
                                context.getResources().getString(R.string.choose_from_album));
                        actionSheetBuilder.setCancelableOnTouchOutside(true);
                        actionSheetBuilder.setListener(actionSheetListener).show();
                    }
                }).onDenied(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                if (AndPermission.hasAlwaysDeniedPermission(context, permissions)) {
                    AndPermission.permissionSetting(context).execute();
                    return;
                }
                context.toastError("用户拒绝权限");
            }
        }).start();
    }


    /**
     * Request codes come in camera/picker pairs per image. Their values only need to be distinct,
     * because onActivityResult tells both the source and the target slot from the code alone.
     */
    private final int FR_PHOTO_YINGYEZHIZHAO_XJ = 1102; //法人营业执照
    private final int FR_PHOTO_YINGYEZHIZHAO_XC = 1103; //法人营业执照
    private final int DA_CAMERA_WITH_DATA_YY = 1001; //打款营业执照拍照
    private final int DA_PHOTO_PICKED_WITH_DATA_YY = 8001; //打款营业执照相册
    private final int DA_CAMERA_WITH_DATA_SFM = 1104; //打款法人身份证反面
    private final int DA_PHOTO_PICKED_WITH_DATA_SFM = 1105; //打款法人身份证反面-相册
    private final int DA_CAMERA_WITH_DATA_SZM=1106;    //打款法人身份证正面
    private final int DA_PHOTO_PICKED_WITH_DATA_SZM=1107; //打款法人身份证正面-相册

    private final int FR_PHOTO_IDCARD_ZM_XJ =1108;//法人身份证正面
    private final int FR_PHOTO_IDCARD_ZM_XC =1109;//法人身份证正面

    private final int FR_PHOTO_IDCARD_FM_XJ =1110;//法人身份证反面
    private final int FR_PHOTO_IDCARD_FM_XC =1111;//法人身份证反面


    /**
     * Any result other than RESULT_OK returns before the switch, so cancelled captures leave the
     * earlier path and preview in place, and super is not called for such results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //是否有图片被选中
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case DA_CAMERA_WITH_DATA_YY:
                // Camera results carry no data Uri; the photo is in the MediaStore row that
                // openCamera created, so imageUri is used both for the preview string and the
                // upload path.
                if (imageUri != null) {
                    addPic(imageUri.toString(), imageUri, 1);
                }
                break;
            case DA_PHOTO_PICKED_WITH_DATA_YY: //打款营业执照
                // Picker results go through handXiangCe, which turns the request code into a slot
                // number.
                handXiangCe(DA_PHOTO_PICKED_WITH_DATA_YY, data);

                break;
            case FR_PHOTO_YINGYEZHIZHAO_XJ:
                if (imageUri != null) {
                    addPic(imageUri.toString(), imageUri, 4);
                }
                break;

            case FR_PHOTO_YINGYEZHIZHAO_XC:
                handXiangCe(FR_PHOTO_YINGYEZHIZHAO_XC, data);

                break;

            case DA_CAMERA_WITH_DATA_SFM:
                if (imageUri != null) {
                    addPic(imageUri.toString(), imageUri, 3);
                }
                break;


            case DA_PHOTO_PICKED_WITH_DATA_SFM:
                handXiangCe(DA_PHOTO_PICKED_WITH_DATA_SFM, data);

                break;
            case DA_CAMERA_WITH_DATA_SZM:
                if (imageUri != null) {
                    addPic(imageUri.toString(), imageUri, 2);
                }
                break;
            case DA_PHOTO_PICKED_WITH_DATA_SZM:
                handXiangCe(DA_PHOTO_PICKED_WITH_DATA_SZM, data);

                break;

            case FR_PHOTO_IDCARD_ZM_XJ:
                if (imageUri != null) {
                    addPic(imageUri.toString(), imageUri, 5);
                }
                break;

            case FR_PHOTO_IDCARD_ZM_XC:
                handXiangCe(FR_PHOTO_IDCARD_ZM_XC, data);

                break;


            case FR_PHOTO_IDCARD_FM_XJ:
                if (imageUri != null) {
                    addPic(imageUri.toString(), imageUri, 6);
                }
                break;

            case FR_PHOTO_IDCARD_FM_XC:
                handXiangCe(FR_PHOTO_IDCARD_FM_XC, data);

                break;
            default:
                // Codes not listed here go to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Maps a picker request code to its slot (1 pay licence, 2 pay front, 3 pay back, 4 legal
     * licence, 5 legal front, 6 legal back). A code that matches none leaves panDuanType 0, which
     * addPic ignores. Example: FR_PHOTO_IDCARD_ZM_XC becomes 5 and fills frIdZmCardPath.
     */
    private void handXiangCe(int type, Intent data) {

        checkImageUri = data.getData();
        if (checkImageUri != null) {
            int panDuanType=0;

            // The path resolved here only feeds the preview; the stored upload path comes from
            // ImageUtil.getPath inside addPic.
            String realPath = RealPathFromUriUtils.getRealPathFromUri(this,data.getData());
            if (type==FR_PHOTO_YINGYEZHIZHAO_XC){
                panDuanType=4;
            }else if (type==DA_PHOTO_PICKED_WITH_DATA_YY){
                panDuanType=1;

            }else if (type==DA_PHOTO_PICKED_WITH_DATA_SFM){
                panDuanType=3;
            }else if (type==DA_PHOTO_PICKED_WITH_DATA_SZM){
                panDuanType=2;
            }else if (type==FR_PHOTO_IDCARD_ZM_XC){
                panDuanType=5;
            }else if (type==FR_PHOTO_IDCARD_FM_XC){
                panDuanType=6;
            }
            addPic(realPath,checkImageUri,panDuanType);
        }
    }

    /**
     * Set by openCamera just before launching the camera and read back in onActivityResult, so a
     * newer capture replaces the Uri of an older one.
     */
    private Uri imageUri;

    /**
     * Does nothing without a camera feature or when no MediaStore row could be created. Otherwise
     * the camera app writes into that row through EXTRA_OUTPUT and gets a one-off write grant for
     * the Uri.
     */
    private void openCamera(int type) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean flag = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if (flag) {
            imageUri = creatImageUri();
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 指定照片保存的Uri
                // 授予写入Uri的权限
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, type);
            }
        }
    }



    /**
     * 根据sdcard是否被挂载创建图片Uri
     */
    private Uri creatImageUri() {
        // Uses the external images collection when external storage is mounted and the internal
        // one otherwise, inserting an empty row whose Uri becomes the capture target;
        // ContentResolver.insert can return null, which openCamera checks.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new ContentValues());
        } else {
            return getContentResolver().insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                    new ContentValues());
        }
    }



    /**
     * Sends the final map. If login_token is empty it opens the login screen instead and nothing
     * is sent. On success the pay mode goes to PayMoneyActivity and the legal mode to
     * AuthResultActivity with type "1"; on error AuthResultActivity gets type "2" and the message.
     * Both paths finish this screen.
     */
    private void comintFormData(Map<String, String> params) {
        String token = SPUtils.getString(this, "login_token");
        if (StringUtil.isEmpty(token)){
            startActivity(new Intent(this,LoginActivity.class));
        }else {
            // authWay is copied into a final local so both callbacks can use it after this method
            // returns.
            final String authWay = params.get("authWay");
            NetWorks.commintAuth(params, new NetCallBack<Void>(this){
                @Override
                public void onSuccess(Void aVoid) throws Exception {
                    // A Void body is always null, so success alone decides.
                    if (aVoid==null){

                        if ("ENTERPRISE_PAY".equals(authWay)){
                            Intent intent = new Intent(CompanyAuthActivity.this,PayMoneyActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(CompanyAuthActivity.this,AuthResultActivity.class);
                            intent.putExtra("type","1");
                            intent.putExtra("from",authWay);
                            Log.e("fromfromfromfrom",authWay);
                            startActivity(intent);
                        }
                        finish();
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    // The base handling runs first, then the error is passed on to the result
                    // screen, so the form is closed even when the submission fails.
                    super.onError(msg, code);
                    Intent intent = new Intent(CompanyAuthActivity.this,AuthResultActivity.class);
                    intent.putExtra("type","2");
                    intent.putExtra("from",authWay);
                    intent.putExtra("errorMsg",msg);
                    Log.e("fromfromfromfrom",authWay);
                    startActivity(intent);
                    finish();

                }
            });
        }

    }



    /**
     * The slot picks which path field and preview to fill. The path stored for upload is taken from
     * the Uri, while realPath is used only for the preview.
     */
    private void addPic(String realPath, Uri checkImageUri, int slot) {

        // Slots 1 to 3 fill the pay-form paths read by pushDaKuanInfo, and 4 to 6 the legal-form
        // paths read by pushFrInfo; a later pick for the same slot replaces the earlier path and
        // preview.
        if (slot == 1) {
            daCreditCodeCardPath = ImageUtil.getPath(this, checkImageUri);
            ImageLoaderUtil.displayImage(realPath, daCompanyImg);

        } else if (slot == 2) {
            daCompanyFrZmPath = ImageUtil.getPath(this, checkImageUri);
            ImageLoaderUtil.displayImage(realPath, daCompanyFrZm);

        } else if (slot == 3) {
            daCompanyFrFmPath = ImageUtil.getPath(this, checkImageUri);
            ImageLoaderUtil.displayImage(realPath, daCompanyFrFm);

        }else if (slot == 4) { //法人营业执照
            frCreditCodeCardPath = ImageUtil.getPath(this, checkImageUri);
            ImageLoaderUtil.displayImage(realPath, frCompanyImg);

        }else if (slot==5){//法人身份证正面
            frIdZmCardPath = ImageUtil.getPath(this, checkImageUri);
            ImageLoaderUtil.displayImage(realPath, frFrzmImg);

        }else if (slot==6){//法人身份证反面
            frIdFmCardPath = ImageUtil.getPath(this, checkImageUri);
            ImageLoaderUtil.displayImage(realPath, frFrFmImg);
        }
    }


    /**
     * Holds the two mode entries built by initEvent; showDialog shares this same list with the
     * chooser each time, so the checked flags persist.
     */
    private List<CheckType> checkedType=new ArrayList<>();
    /**
     * A new chooser is built on each tap. A pick sets exactly the entry with a matching name as
     * checked and switches the form through refrshUI. The other form's fields and picked images
     * are left as they were, so switching back restores them.
     */
    private void showDialog(){
        final ChooseAuthTypeDialog goodsDialog = new ChooseAuthTypeDialog(this);

        goodsDialog
                .setOnItemClick(new ChooseAuthTypeDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, CheckType checkType, int position) {
                        for (CheckType type: checkedType){

                            if (type.getCheckedName().equalsIgnoreCase(checkType.getCheckedName())){
                                type.setCkecked(true);
                                refrshUI(checkType.getCheckedName());
                            }else {
                                type.setCkecked(false);
                            }
                        }
                        goodsDialog.dismiss();
                    }
                })
                .setData(checkedType)
                .show();

    }


    /**
     * Filled lazily by the bank row's click handler from tempBanks, one entry per dictionary item,
     * holding the display name and the key.
     */
    private List<CheckType> bankList=new ArrayList<CheckType>();

    /**
     * Same chooser as the mode dialog but fed with bankList. Matching is by display name, not key:
     * if two banks shared a name both would be checked and reFrshBankUI would run for each,
     * leaving the last one's key in bankId.
     */
    private void showBankDialog(){
        final ChooseAuthTypeDialog goodsDialog = new ChooseAuthTypeDialog(this);

        goodsDialog
                .setOnItemClick(new ChooseAuthTypeDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, CheckType checkType, int position) {
                        for (CheckType bankType: bankList){

                            if (bankType.getCheckedName().equalsIgnoreCase(checkType.getCheckedName())){
                                bankType.setCkecked(true);
                                reFrshBankUI(bankType);
                            }else {
                                bankType.setCkecked(false);
                            }
                        }
                        goodsDialog.dismiss();
                    }
                })
                .setData(bankList)
                .show();

    }


    /**
     * Only an exact 打款认证 selects the pay form; any other value, null included, selects the legal
     * form.
     */
    private void refrshUI(String checkType){
        if ("打款认证".equalsIgnoreCase(checkType)){
            llFrType.setVisibility(View.GONE);
            llDkType.setVisibility(View.VISIBLE);
            isDauth=true;
            tvRzLabel.setText("打款认证");
        }else {
            llFrType.setVisibility(View.VISIBLE);
            llDkType.setVisibility(View.GONE);
            isDauth=false;
            tvRzLabel.setText("法人认证");
        }
    }



    /**
     * endpoint is passed through NetConstants.toServer once, when the field is set. The bucket
     * name is reused in every PutObjectRequest and in the URLs built by the upload callbacks.
     */
    private String endpoint = NetConstants.toServer("https://oss-cn-shenzhen.aliyuncs.com/");
    String bucket="magpie-pic";

    /**
     * Replaces any earlier client with a new one built from temporary credentials. A submit starts
     * at most three uploads, which stays within the concurrency limit set below.
     */
    private void ConfigAliyun(String keyId, String secret, String token){
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId,secret,token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSLog.enableLog();
        oss=new OSSClient(getContext(),endpoint,credentialProvider,conf);
    }


    /**
     * Hex-encodes the MD5 digest of the string's bytes in the default charset: 16 bytes become 32
     * lowercase characters. It returns null if hashing throws, for example on a null input; the
     * upload methods would then name the file "null.jpg".
     */
    public static final String MD5Encode(String origin) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] btInput = origin.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The & 0xf drops the sign bits that >>> carries in from a negative byte. Example:
                // byte 0xA3 (-93) gives high nibble 0xa and low nibble 0x3, written as "a3".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Layout resource for this screen, passed to the base class; initView looks up every id it
     * uses in the layout returned here.
     */
    @Override
    protected int loadLayoutRes() {
        return R.layout.company_auth_layout;
    }



}
