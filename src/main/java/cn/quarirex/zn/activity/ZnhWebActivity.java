/*
 * Shows one web page in a BridgeWebView, with a native title bar, a progress bar, image upload, a
 * share popup and a set of named bridge handlers that the page's JavaScript can call. afterViews
 * finds the views and runs initView, which sets up cookies, clients and settings and registers the
 * handlers. It then writes a token cookie for the start address taken from the "url" extra and
 * loads that address. When the page asks for a file, the chrome client reaches this activity
 * through OpenFileChooserCallBack: the pending ValueCallback is stored, a camera/album sheet is
 * shown, permissions are checked, a picker is launched, and onActivityResult hands the chosen Uri
 * back. The shared userInfo JSON object is filled by two handlers, and it carries the login token
 * only when the current page has the same scheme, host and port as the start address.
 */
package cn.quarirex.zn.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarirex.zn.R;
import cn.quarirex.zn.adapter.ShareAdapter;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.AccountInfo;
import cn.quarirex.zn.bean.JavaSBack;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.ShareData;
import cn.quarirex.zn.bean.UserInfo;
import cn.quarirex.zn.bean.WebButtonBean;
import cn.quarirex.zn.eventbus.MessageEvent;
import cn.quarirex.zn.eventbus.ShallEvent;
import cn.quarirex.zn.rxnet.utils.NetWorkUtils;
import cn.quarirex.zn.upphoto.MyWebChromeClient;
import cn.quarirex.zn.upphoto.interfaze.OpenFileChooserCallBack;
import cn.quarirex.zn.upphoto.interfaze.PromptButtonListener;
import cn.quarirex.zn.upphoto.utils.CommonUtils;
import cn.quarirex.zn.upphoto.utils.FileUtil;
import cn.quarirex.zn.upphoto.utils.ToastUtil;
import cn.quarirex.zn.upphoto.utils.permission.PermissionCallback;
import cn.quarirex.zn.upphoto.utils.permission.PermissionDialogUtil;
import cn.quarirex.zn.upphoto.utils.permission.PermissionSystemSettingCallback;
import cn.quarirex.zn.upphoto.utils.permission.PermissionUtil;
import cn.quarirex.zn.upphoto.widget.PromptButton;
import cn.quarirex.zn.upphoto.widget.PromptDialog;
import cn.quarirex.zn.utils.LogUtils;
import cn.quarirex.zn.utils.SPUtils;
import cn.quarirex.zn.utils.SoftKeyboardFixerForFullscreen;
import cn.quarirex.zn.widget.ZallGoTitle;
import cn.leancloud.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ZnhWebActivity extends BaseActivity implements OpenFileChooserCallBack {
    /**
     * Pending single-Uri upload callback, stored by openFileChooserCallBack and answered and
     * cleared in onActivityResult.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * onActivityResult treats both request codes the same way: each marks a return from a picker
     * and resolves whichever upload callback is pending.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 4369;
    private static final int REQUEST_CODE_TAKE_CAMERA = 8738;
    /**
     * Target file created by gotoCamera; the camera app writes the photo into it, and photoUri
     * points at it.
     */
    private File tempFile;
    private Intent mSourceIntent;
    /**
     * Output location handed to the camera. It becomes the upload result when the returned intent
     * carries no data, which is how a capture sent to EXTRA_OUTPUT normally comes back.
     */
    private Uri photoUri;
    /**
     * Created on the first showOptions call and reused after that; onBackPressed checks whether it
     * is showing so it can cancel a pending upload.
     */
    private PromptDialog promptDialog;
    private ImageView iv_back;//web返回键

    /**
     * Last JSON received by registerTopBarOperate, kept so the top bar click handler can send the
     * same JSON back to the page.
     */
    private String topBarJson;
    /**
     * Start address from the intent. isStartOrigin compares pages against it, registerNativeRouter
     * matches route paths in it, and the share popup uses it as the shared link.
     */
    private String url;
    private LinearLayout btn_popu;//按钮组
    private ImageView iv_up;
    private ImageView iv_down;
    private TextView text_title;
    private TextView text_button;

    //分享
    private PopupWindow popupWindow;
    /**
     * Share thumbnail address; when it is empty the share popup falls back to the launcher icon.
     */
    private String imgUrl;
    /**
     * Set by shouldOverrideUrlLoading: true when the address being loaded contains "faceid/lite",
     * false for any other non-empty address.
     */
    private Boolean videoFlag = false;
    /**
     * A single JSON object shared by getUserInfo and updateUserInfo. Each call overwrites keys in
     * place, so keys written by one handler stay in the object until the other handler writes them
     * again.
     */
    private JSONObject userInfo = new JSONObject();

    private final static int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Pending Uri[] upload callback from the newer chooser path. The cancel paths and
     * onActivityResult answer it with files or null and then set it back to null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    //刚从拍照或相册回来，回到前台时不重新加载
    private boolean backFromPicker;

    @Override
    protected int loadLayoutRes() {
        return R.layout.znw_web_layout;
    }

    private BridgeWebView webView;
    private ProgressBar pb;//进度条

    /**
     * The order matters here. initView must run before the first loadUrl so the clients, bridge
     * handlers and settings apply to the first page, and syncCookie must write the token cookie
     * before loadUrl sends the first request.
     */
    @Override
    protected void afterViews() {
        text_title = findViewById(R.id.text_title);
        iv_back = findViewById(R.id.iv_back);
        SoftKeyboardFixerForFullscreen.assistActivity(this);
        text_button = findViewById(R.id.text_button);

        btn_popu = findViewById(R.id.btn_popu);
        iv_up = findViewById(R.id.iv_up);
        iv_down = findViewById(R.id.iv_down);

        webView = findViewById(R.id.webView);
        pb = findViewById(R.id.pb);
        initView();
        webView.goBack();
        // Null when the extra is missing; in that case isStartOrigin returns false for every page,
        // so no page receives the token.
        url = getIntent().getStringExtra("url");
        webView.clearCache(true);
        webView.clearHistory();
        syncCookie(url, getContext());
        webView.loadUrl(url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showLong("打开失败");
        } else Log.e("url", url);

    }

    /**
     * Chooses an initial zoom percentage from the display width in pixels. The tests are strict,
     * so a width of 600 gives 300, and exactly 650 also gives 300 because it fails the first test.
     * Anything of 300 or less gives 240.
     */
    private void setWebViewInitialScale() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        if (width > 650) {
            webView.setInitialScale(320);
        } else if (width > 520) {
            webView.setInitialScale(300);
        } else if (width > 450) {
            webView.setInitialScale(280);
        } else if (width > 300) {
            webView.setInitialScale(260);
        } else {
            webView.setInitialScale(240);
        }
    }

    /**
     * Single-Uri chooser request. The callback is stored for onActivityResult and the camera/album
     * sheet is opened; acceptType is not read, so every request offers the same two sources.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        Log.e("hagan", "openFileChooserCallBack");
        mUploadMessage = uploadMsg;
        showOptions();
    }

    /**
     * Uri[] chooser request, following the same flow but stored in filePathCallback.
     * fileChooserParams is not read.
     */
    @Override
    public void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("hagan", "openFileChooser5CallBack");
        this.filePathCallback = filePathCallback;
        showOptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_TAKE_CAMERA:
                // Set before the early return, so onResume skips its reload even when no callback
                // is waiting.
                backFromPicker = true;
                if (mUploadMessage == null && filePathCallback == null) {
                    return;
                }

                // On cancel, each pending callback is answered with null, which tells the page
                // that no file was chosen.
                if (resultCode == RESULT_CANCELED) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                        mUploadMessage = null;
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }

                } else if (resultCode == RESULT_OK) {
                    // An album pick returns the chosen item in getData(). A capture written to
                    // EXTRA_OUTPUT comes back without data, so photoUri fills in.
                    Uri result = null;
                    if (intent != null && intent.getData() != null) {
                        result = intent.getData();
                    }

                    if (result == null && photoUri != null) {
                        result = photoUri;
                    }

                    // For example, a capture with no returned data gives files = {photoUri}. If
                    // neither source has a Uri, the array holds one null element.
                    Uri[] files = {result};

                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(files);
                        filePathCallback = null;
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Rebuilds the three buttons on every call but reuses one PromptDialog. The listener routes by
     * id: camera and album go to their permission checks, which then launch a picker, and cancel
     * goes to cancelOperation.
     */
    public void showOptions() {
        if (promptDialog == null) {
            promptDialog = new PromptDialog(this);
        }

        PromptButton takeCamera = null;
        PromptButton selectPhoto = null;
        PromptButton cancel = null;

        PromptButtonListener listener = new PromptButtonListener() {
            @Override
            public void onClick(PromptButton button) {
                switch (button.getId()) {
                    case CAMERA_ID:
                        cameraPermissionCheck();
                        break;

                    case ALBUM_ID:
                        photoPermissionCheck();
                        break;

                    case CANCEL_ID:
                        cancelOperation();
                        break;
                }
            }
        };

        //取消
        cancel = new PromptButton(CANCEL_ID, "取消", listener);
        cancel.setTextColor(Color.parseColor("#0076ff"));
        takeCamera = new PromptButton(CAMERA_ID, "拍照", listener);
        selectPhoto = new PromptButton(ALBUM_ID, "从相册选择", listener);

        promptDialog.showAlertSheet("", true, cancel, takeCamera, selectPhoto);
    }

    /**
     * Wraps an ACTION_PICK over external images in a chooser; the picked Uri returns as intent
     * data under REQUEST_CODE_PICK_IMAGE.
     */
    private void gotoPhoto() {
        Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(photoIntent, "请选择图片"), REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Creates the target file before launching the camera, so the photo is found later through
     * photoUri rather than through the returned intent.
     */
    private void gotoCamera() {
        String picName = CommonUtils.getPhotoFileName() + ".jpg";
        tempFile = FileUtil.createFile(FileUtil.PATH.ETC_PHOTO, picName);
        Intent photoIntent = new Intent();
        photoIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            photoIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string has to match a FileProvider declared for this app; otherwise
            // getUriForFile throws.
            photoUri = FileProvider.getUriForFile(this, "androidx.multidex.fileProvider", tempFile);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            photoUri = Uri.fromFile(tempFile);
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }
        startActivityForResult(Intent.createChooser(photoIntent, "拍照"), REQUEST_CODE_TAKE_CAMERA);
    }


    /**
     * Ids that showOptions assigns to the buttons and that its listener switches on; they only
     * need to be distinct.
     */
    private final int CAMERA_ID = 1;
    private final int ALBUM_ID = 2;
    private final int CANCEL_ID = 3;

    /**
     * Answers a pending Uri[] request with null and clears it, so the page learns that no file was
     * chosen.
     */
    private void cancelOperation() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * While the sheet is open, back cancels the pending upload and closes the sheet instead of
     * leaving the activity.
     */
    @Override
    public void onBackPressed() {
        if (promptDialog != null && promptDialog.isShowing()) {
            cancelOperation();
            promptDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 相机权限检测
     */
    private void cameraPermissionCheck() {
        /*相机权限申请*/
        PermissionUtil.create(this).checkCameraePermission(new PermissionCallback() {
            // The four callbacks turn the permission result into a capture or a cancel. onClose
            // cancels the upload, onFinish and onGuarantee open the camera when their flag is
            // true, and onDeny offers the system settings screen.
            @Override
            public void onClose() {
                Log.e("hagan", "onClose onClose");
                cancelOperation();
            }

            @Override
            public void onFinish(boolean success) {
                Log.e("hagan", "相机权限判断 onFinish onFinish");
                if (success) {
                    gotoCamera();
                }
            }

            @Override
            public void onDeny(String permission, int position) {
                Log.e("hagan", "相机权限判断 onDeny!!!!!!!!!!!!!!!!!!!!!!");
                // After a denial the user is sent to the system settings screen. Coming back with
                // the permission granted opens the camera; coming back without it cancels the
                // upload and shows a toast.
                PermissionDialogUtil.create(ZnhWebActivity.this).startSystemPermissionSetting(getString(R.string.permission_apply), getString(R.string.open_camera_permission_tip), Manifest.permission.CAMERA, new PermissionSystemSettingCallback() {

                    @Override
                    public void onSuccess() {
                        Log.e("hagan", "相机权限判断 onSuccess onSuccess");
                        gotoCamera();
                    }

                    @Override
                    public void onFail() {
                        Log.e("hagan", "相机权限判断 onFail onFail");
                        cancelOperation();
                        ToastUtil.showShort(getString(R.string.not_get_permission));
                    }
                });
            }

            @Override
            public void onGuarantee(String permission, int position, boolean isSingleTest) {
                Log.e("hagan", "onGuarantee onGuarantee lastOne:" + isSingleTest);
                if (isSingleTest) {
                    gotoCamera();
                }
            }
        });

    }

    /**
     * 相册权限检测
     */
    private void photoPermissionCheck() {
        /*外部存储权限申请*/
        PermissionUtil.create(this).checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionCallback() {
            // Has the same shape as the camera check, but for storage. A close cancels the upload,
            // and a success, whether direct or through the settings screen, leads to gotoPhoto.
            @Override
            public void onClose() {
                cancelOperation();
            }

            @Override
            public void onFinish(boolean success) {
                if (success) {
                    gotoPhoto();
                }
            }

            @Override
            public void onDeny(String permission, int position) {
                // This settings fallback behaves like the camera one: onSuccess opens the album,
                // and onFail cancels the pending upload and shows a toast.
                PermissionDialogUtil.create(ZnhWebActivity.this).startSystemPermissionSetting(getString(R.string.permission_apply), getString(R.string.open_photo_permission_tip), Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionSystemSettingCallback() {

                    @Override
                    public void onSuccess() {
                        gotoPhoto();
                    }

                    @Override
                    public void onFail() {
                        cancelOperation();
                        ToastUtil.showShort(getString(R.string.not_get_permission));
                    }
                });
            }

            @Override
            public void onGuarantee(String permission, int position, boolean isSingleTest) {
                if (isSingleTest) {
                    gotoPhoto();
                }
            }
        });

    }

    //进度条和标题，文件选择交给 MyWebChromeClient
    private class MyWebChromeViewClient extends MyWebChromeClient {
        /**
         * Progress bar handed in by initView; it is the same view as the activity's pb field.
         */
        private ProgressBar pb;

        //构造函数传递参数
        public MyWebChromeViewClient(ProgressBar pb) {
            // Passes the activity, which implements OpenFileChooserCallBack, to MyWebChromeClient.
            super(ZnhWebActivity.this);
            this.pb = pb;
        }

        @Override  //设置网页加载的标题
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title is copied only while a network is connected, so when offline the bar keeps
            // its previous text.
            if (NetWorkUtils.isNetworkConnected(getContext())) {
                getonReceivedTitle(title);
            }
        }

        //实现监听页面加载进度重写  onProgressChanged
        @Override

        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress); //设置网页加载监控条的实时信息
            // The bar is hidden once progress reaches 100.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);  //如果加载完网页就让进度条消失
            }
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        private void getonReceivedTitle(String title) {
            text_title.setText(title);
        }
    }

    /**
     * Paints the status bar white. On API 23 and newer the luminance check switches on dark status
     * icons for a light colour: white has luminance 1.0, so SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is
     * set. On API 21 and 22 only the colour is set, because that flag needs API 23.
     */
    @Override
    protected void setStatusBar() {
        int color = ContextCompat.getColor(this, R.color.commonWhite);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
            if (isLightColor(color))
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            else window.getDecorView().setSystemUiVisibility(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * Luminance runs from 0 for black to 1 for white, and 0.5 is the split point; for example,
     * pure white gives 1.0 and counts as light.
     */
    private boolean isLightColor(int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }


    /**
     * Must run before the first load. It turns on cookies, including third-party and file-scheme
     * ones for this WebView, attaches the chrome and bridge clients, registers the JavaScript
     * handlers, and sets the user agent and content rules.
     */
    private void initView() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }
        cookieManager.setAcceptFileSchemeCookies(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置webView调试模式
            WebView.setWebContentsDebuggingEnabled(false);
        }
        webView.setWebChromeClient(new MyWebChromeViewClient(pb));
        // BridgeWebViewClient stays as the base class and every override calls super, so the
        // bridge messages that the base class intercepts keep reaching the registered handlers.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Runs for each navigation passed to this method, so the flag reflects only the
                // most recent address.
                if (!StringUtil.isEmpty(url)) {
                    videoFlag = url.contains("faceid/lite");
                }
                // 先判断TEL
                if (url != null && url.trim().startsWith("tel")) {
                    try {
                        Intent intent = Intent.parseUri(url,
                                Intent.URI_INTENT_SCHEME);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivityIfNeeded(intent, -1);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Every other address, including bridge message addresses, goes to
                // BridgeWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        registerHandlerToJS();
        WebSettings webSettings = webView.getSettings();
        // Replaces the whole user agent with this fixed string, so pages that inspect the agent
        // see only this value.
        webSettings.setUserAgentString("app/android-apec");
        webSettings.setJavaScriptEnabled(true); //开启javascript
        webSettings.setDomStorageEnabled(true); //localStorage
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSavePassword(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置混合模式：https 页面不加载 http 资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }


    /**
     * Each handler is keyed by the name the page calls. Replies go back as one string through the
     * CallBackFunction, and handlers that have nothing to return do not call it.
     */
    private void registerHandlerToJS() {
        webView.registerHandler("getUserInfo", new BridgeHandler() {
            private UserInfo userInfo1;

            @Override
            public void handler(String data, CallBackFunction function) {
                //没有登录token时返回空的用户信息
                if (StringUtil.isEmpty(SPUtils.getString(getContext(), "login_token"))) {
                    try {
                        // Every key gets an empty string except cmsTemplate. The signed-in branch
                        // writes the same set of keys, so the page always receives the same keys
                        // whether a user is signed in or not.
                        userInfo.put("account", "");
                        userInfo.put("userId", "");
                        userInfo.put("token", "");
                        userInfo.put("sessionId", "");
                        userInfo.put("mobile", "");
                        userInfo.put("isAuthen", "");
                        userInfo.put("userType", "");
                        userInfo.put("partFullName", "");
                        userInfo.put("selectMarketId", "");
                        userInfo.put("cmsTemplate", "access_token");
                        userInfo.put("id", "");
                        userInfo.put("labelName", "");
                        userInfo.put("marketId", "");
                        userInfo.put("isOauth", "");
                        userInfo.put("areaCode", "");
                        userInfo.put("areaId", "");
                        userInfo.put("areaName", "");
                        userInfo.put("bizWorker", "");
                        userInfo.put("bizWorkerName", "");
                        userInfo.put("bizWorkerPhone", "");
                        userInfo.put("customerId", "");
                        userInfo.put("isOauth", "");
                        userInfo.put("marketName", "");
                        userInfo.put("regSource", "");
                        userInfo.put("signOpenStatus", "");
                        userInfo.put("status", "");
                        userInfo.put("userGenre", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Parses the stored login JSON on every call. The token is read separately
                    // from "login_token" below.
                    String login_info = SPUtils.getString(getContext(), "login_info");
                    LoginData loginData = new Gson().fromJson(login_info, LoginData.class);
                    userInfo1 = loginData.getUserInfo();
                    AccountInfo accountInfo = loginData.getAccountInfo();
                    try {
                        userInfo.put("account", userInfo1.getAccount());
                        userInfo.put("userId", userInfo1.getUserId());
                        String token = SPUtils.getString(MyApplication.context, "login_token");
                        loginData.getTokenInfo();
                        // The token is sent only when the current page passes isStartOrigin. A
                        // page on the same host but reached over a different scheme or port
                        // receives an empty token.
                        userInfo.put("token", isStartOrigin(webView.getUrl()) ? token : "");
                        userInfo.put("sessionId", "");
                        userInfo.put("mobile", userInfo1.getMobile());
                        // Appending "" turns the numeric isOauth value into a string; isAuthen and
                        // isOauth carry the same value.
                        userInfo.put("isAuthen", userInfo1.getIsOauth() + "");
                        userInfo.put("isOauth", userInfo1.getIsOauth() + "");
                        userInfo.put("userType", userInfo1.getUserType());
                        userInfo.put("partFullName", userInfo1.getPartFullName());
                        userInfo.put("marketId", userInfo1.getMarketId());
                        userInfo.put("cmsTemplate", "access_token");
                        userInfo.put("id", accountInfo.getId());
                        userInfo.put("selectMarketId", "");
                        userInfo.put("labelName", "");
                        userInfo.put("areaCode", userInfo1.getAreaCode());
                        userInfo.put("areaId", userInfo1.getAreaId());
                        userInfo.put("areaName", userInfo1.getAreaName());
                        userInfo.put("bizWorker", userInfo1.getBizWorker());
                        userInfo.put("bizWorkerName", userInfo1.getBizWorkerName());
                        userInfo.put("bizWorkerPhone", userInfo1.getBizWorkerPhone());
                        userInfo.put("customerId", userInfo1.getCustomerId());
                        userInfo.put("isOauth", userInfo1.getIsOauth() + "");
                        userInfo.put("marketName", userInfo1.getMarketName());
                        userInfo.put("regSource", userInfo1.getRegSource());
                        userInfo.put("signOpenStatus", userInfo1.getSignOpenStatus());
                        userInfo.put("status", userInfo1.getStatus());
                        userInfo.put("userGenre", userInfo1.getUserGenre());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Serializes the whole shared object, so the reply includes every key it currently
                // holds, including any last written by updateUserInfo.
                function.onCallBack(userInfo.toString());
            }
        });
        // Replies with the same literal strings for the four keys whatever data the page sends;
        // the JSON object belongs to this handler and is overwritten on each call.
        webView.registerHandler("getMarketId", new BridgeHandler() {
            JSONObject marketInfo = new JSONObject();

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    marketInfo.put("cmsTemplate", "UserUtils.cmsTemplate");
                    marketInfo.put("marketId", "UserUtils.marketId");
                    marketInfo.put("id", "UserUtils.labelId");
                    marketInfo.put("labelName", "UserUtils.marketName");
                    function.onCallBack(marketInfo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Loads the string the page sends into this same WebView and sends no reply.
        webView.registerHandler("goToUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                webView.loadUrl(data);
            }
        });
        //头部导航
        webView.registerHandler("registerTopBarOperate", new BridgeHandler() {
            JSONObject marketInfo = new JSONObject();

            @Override
            public void handler(String data, CallBackFunction function) {
                // An empty string hides the button group. Otherwise the JSON is parsed into a
                // WebButtonBean and type decides visibility: "back" shows the group, "web" shows
                // it without the up arrow, and any other type hides it.
                if (data.equals("")) {
                    btn_popu.setVisibility(View.GONE);
                } else {
                    Gson gson = new Gson();

                    // Stored so the click handler can send the same JSON back to the page.
                    topBarJson = data;
                    WebButtonBean webButtonBean = gson.fromJson(data, WebButtonBean.class);
                    String type = webButtonBean.getType();
                    String text = webButtonBean.getText();
                    String image = webButtonBean.getImage();
                    String arrowColor = webButtonBean.getArrowColor();
                    String router = webButtonBean.getRouter();
                    text_button.setText(text);

                    if (type.equals("back")) {
                        btn_popu.setVisibility(View.VISIBLE);
                    } else if (type.equals("web")) {
                        btn_popu.setVisibility(View.VISIBLE);
                        iv_up.setVisibility(View.GONE);
                    } else {
                        btn_popu.setVisibility(View.GONE);
                    }
                    // The listener is replaced on every registration, so a click acts on the type,
                    // image and router captured from the latest call only.
                    btn_popu.setOnClickListener(new View.OnClickListener() {
                        // On a click, image chooses the arrow drawn in iv_up: "arrow_up" and
                        // "arrow_down" swap the resource, an empty value changes nothing, and any
                        // other value hides the whole group. After that, a "web" type follows the
                        // router address.
                        @Override
                        public void onClick(View view) {
//判断图片
                            if (TextUtils.isEmpty(image)) {
                                Log.e("eee", "");
                            } else if (image.equals("arrow_up")) {
                                iv_up.setImageResource(R.mipmap.arrow_up);
                            } else if (image.equals("arrow_down")) {
                                iv_up.setImageResource(R.mipmap.arrow_down);
                            } else {
                                btn_popu.setVisibility(View.GONE);
                            }
                            if (TextUtils.isEmpty(type)) {
                                Log.e("eee", "");
                            } else if (type.equals("web")) {
                                // For "web", the router address opens in a new instance of this
                                // activity and also loads in the current WebView.
                                Intent intent = new Intent(MyApplication.context, ZnhWebActivity.class);
                                intent.putExtra("url", router);
                                startActivity(intent);
                                webView.loadUrl(router);
                            }

                            // After every click, the stored JSON is sent back to the page under
                            // the same handler name, with a reply callback that does nothing.
                            webView.callHandler("registerTopBarOperate", topBarJson, new CallBackFunction() {
                                @Override
                                public void onCallBack(String data) {
                                }
                            });
                        }
                    });
                    Log.e("s5", data);
                }
            }
        });
        webView.registerHandler("updateUserInfo", new BridgeHandler() {
            JSONObject marketInfo = new JSONObject();

            @Override
            public void handler(String data, CallBackFunction function) {
                // Writes fewer keys than getUserInfo; all other keys keep whatever value the
                // shared object already holds. In this branch the nine listed keys become empty
                // strings.
                if (StringUtil.isEmpty(SPUtils.getString(getContext(), "login_token"))) {
                    try {
                        userInfo.put("account", "");
                        userInfo.put("userId", "");
                        userInfo.put("token", "");
                        userInfo.put("sessionId", "");
                        userInfo.put("mobile", "");
                        userInfo.put("isAuthen", "");
                        userInfo.put("isOauth", "");
                        userInfo.put("userType", "");
                        userInfo.put("partFullName", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String login_info = SPUtils.getString(getContext(), "login_info");
                    LoginData loginData = new Gson().fromJson(login_info, LoginData.class);
                    // This local UserInfo hides the field of the same name, which is why the
                    // shared object is written through ZnhWebActivity.this.userInfo below.
                    UserInfo userInfo = loginData.getUserInfo();
                    try {
                        String token = SPUtils.getString(MyApplication.context, "login_token");
                        ZnhWebActivity.this.userInfo.put("account", userInfo.getAccount());
                        ZnhWebActivity.this.userInfo.put("userId", userInfo.getUserId());
                        loginData.getTokenInfo();


                        // Uses the same origin rule as getUserInfo. Note that isAuthen and isOauth
                        // below store the raw getIsOauth() value, not its string form.
                        ZnhWebActivity.this.userInfo.put("token", isStartOrigin(webView.getUrl()) ? token : "");
                        ZnhWebActivity.this.userInfo.put("sessionId", "");
                        ZnhWebActivity.this.userInfo.put("mobile", userInfo.getMobile());
                        ZnhWebActivity.this.userInfo.put("isAuthen", userInfo.getIsOauth());
                        ZnhWebActivity.this.userInfo.put("isOauth", userInfo.getIsOauth());
                        ZnhWebActivity.this.userInfo.put("userType", userInfo.getUserType());
                        ZnhWebActivity.this.userInfo.put("partFullName", userInfo.getPartFullName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                function.onCallBack(ZnhWebActivity.this.userInfo.toString());
            }
        });
        webView.registerHandler("gotoNative", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //跳转成功
                String login_info = SPUtils.getString(getContext(), "login_info");
                LoginData loginData = new Gson().fromJson(login_info, LoginData.class);
                // Gson's fromJson returns null for a null input, which is the case this check
                // catches.
                if (loginData == null) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                UserInfo userInfo = loginData.getUserInfo();
                if (userInfo.getIsOauth() != 0) {
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(getContext(), AuthChooseActivity.class);
                    startActivity(intent);
                }
            }
        });
        webView.registerHandler("getArticleShareData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignores data and does not reply. It builds the share popup on first use, shows
                // it at the bottom and dims this window to half opacity until the popup is
                // dismissed.
                final ZallGoTitle zallGoTitle = findViewById(R.id.zallgo_title);

                if (popupWindow == null) {
                    initPopupWindow();
                }
                //设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
                popupWindow.showAtLocation(iv_back, Gravity.BOTTOM, 0, 0);
                //设置屏幕透明度
                backgroundAlpha(0.5f);


            }

        });
        // Replies with two fixed strings and ignores data.
        webView.registerHandler("getMacIpAndIp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("macIp", "UserUtils.deviceId");
                    obj.put("ip", "UserUtils.ipAddress");
                    function.onCallBack(obj.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.registerHandler("getAppName", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with a constant app name.
                function.onCallBack("znh");
            }
        });
        webView.registerHandler("goToAppLoginPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        webView.registerHandler("setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replaces the title bar text. A later onReceivedTitle can overwrite it when the
                // page title changes while a network is connected.
                text_title.setText(data);
            }
        });
        webView.registerHandler("registerNativeRouter", new BridgeHandler() {
            LogUtils logUtils = new LogUtils();
            private JavaSBack javaSBack;
            private List<String> paths;

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends a list of routes, each holding paths, a routeBackUrl and a
                // routeType. The handler only rebinds iv_back, so the matching happens when the
                // user taps it.
                Gson gson = new Gson();
                List<JavaSBack.ListBean> list = gson.fromJson(data, JavaSBack.class).getList();
                Log.e("data1", "" + list.size());
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finds the route whose paths occur in the start address. The inner break
                        // leaves only the path loop, so when several routes match, the last
                        // matching index wins; for example, if routes 0 and 2 both match, index is
                        // 2.
                        int index = -1;
                        for (int i = 0; i < list.size(); i++) {
                            List<String> routePaths = list.get(i).getPaths();
                            for (int j = 0; j < routePaths.size(); j++) {
                                String path = routePaths.get(j);
                                // This is a substring test against url, the start address, not
                                // against the page currently shown.
                                if (url.indexOf(path) != -1) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        //路由路径
                        if (index > -1) {
                            //找到对应的路由，按路由类型决定返回APP页面还是打开WEB页面
                            String newUrl = list.get(index).getRouteBackUrl();
                            // "app" routes go to a native screen by name. "mine" and
                            // "personalCenter" close this page and post a ShallEvent, "mall"
                            // closes it and posts a MessageEvent, "home" closes it and opens
                            // MainActivity, and any other name goes back in web history or closes
                            // the page.
                            String routeType = list.get(index).getRouteType();
                            if (routeType.equals("app")) {
                                if (newUrl.equals("mine") || newUrl.equals("personalCenter")) {
                                    finish();
                                    EventBus.getDefault().post(new ShallEvent("我的页面"));
                                } else if (newUrl.equals("mall")) {
                                    finish();
                                    EventBus.getDefault().post(new MessageEvent("商城页面"));
                                } else if (newUrl.equals("home")) {
                                    finish();
                                    Intent intent = new Intent(MyApplication.context, MainActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (webView.canGoBack()) {
                                        webView.goBack();
                                    } else {
                                        finish();
                                    }
                                }
                            } else {
                                // Non-app routes open routeBackUrl in a new instance of this
                                // activity, and the current page stays on the stack.
                                Intent intent = new Intent(MyApplication.context, ZnhWebActivity.class);
                                intent.putExtra("url", newUrl);
                                startActivity(intent);
                            }

                        } else {
                            // When no route matches, the tap goes back in web history first and
                            // closes the page only when there is no history left.
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        }
                    }
                });


            }
        });

    }

    /**
     * 设置popupWindow背景的透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // Dims this activity's window behind the popup and registers a dismiss listener that sets
        // alpha back to 1.0, so the dim lasts exactly as long as the popup is open. popupWindow
        // must already exist; getArticleShareData makes sure of this by creating it first.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        //获取popupWindow布局,参数依次是布局id，嵌套布局时用到的一般用null，宽度和高度
        View popupLayout = getLayoutInflater().inflate(R.layout.dialog_share, null, false);
        //设置布局
        popupWindow = new PopupWindow(popupLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取分享列表内的控件
        RecyclerView rvShare = popupLayout.findViewById(R.id.rvShare);
        TextView btnCancel = popupLayout.findViewById(R.id.tvCancel);

        //横向的列表
        rvShare.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        // The adapter holds two share targets. A tap maps the item's label to a SHARE_MEDIA value,
        // so the labels set here must match the comparisons in the click listener.
        final ShareAdapter shareAdapter = new ShareAdapter(R.layout.item_share);
        rvShare.setAdapter(shareAdapter);
        List<ShareData> shareDataList = new ArrayList<>();
        ShareData wechatShare = new ShareData("微信", R.mipmap.icon_share_wechat);
        ShareData friendsShare = new ShareData("朋友圈", R.mipmap.icon_share_friends);
        shareDataList.add(wechatShare);
        shareDataList.add(friendsShare);
        shareAdapter.replaceData(shareDataList);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A label that matches neither comparison leaves share_media null.
                String name = shareAdapter.getData().get(position).getName();
                SHARE_MEDIA share_media = null;
                if ("微信".equals(name)) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else if ("朋友圈".equals(name)) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                }

                // The shared link is the start address, not the current page, sent with a fixed
                // title and description. The thumbnail comes from imgUrl, or from the launcher
                // icon when imgUrl is empty.
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle("HI朋友，向您推荐中农荟app。");

                UMImage image;
                if (StringUtil.isEmpty(imgUrl)) {
                    image = new UMImage(ZnhWebActivity.this, R.mipmap.ic_launcher);
                } else {
                    image = new UMImage(ZnhWebActivity.this, imgUrl);
                }

                umWeb.setThumb(image);

                umWeb.setDescription("大生意更容易，大宗农产品采购尽在中农荟");
                // The outcome arrives in umShareListener, which finishes this activity when the
                // share succeeds or is cancelled.
                new ShareAction(ZnhWebActivity.this)
                        .setPlatform(share_media)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
            }
        });

        //设置取消按钮的点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing triggers the listener that backgroundAlpha registered, which restores
                // full window brightness.
                popupWindow.dismiss();
            }
        });
        //设置popupWIndow为获取焦点状态
        popupWindow.setFocusable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置背景，因为点击外部要销毁popupWindow所以说要设置背景，不设置默认为false，点击外部不销毁。
        ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
        // An ARGB colour of black at alpha 0xb0, that is 176 out of 255 or about 69 percent
        // opacity.
        popupWindow.setBackgroundDrawable(colorDrawable);
    }

    // 同步cookie
    public void syncCookie(String url, Context context) {
        // Removes all existing cookies, then writes the stored token string as the cookie for the
        // given address and flushes it so it is stored before loadUrl runs. Any exception along
        // the way is logged and swallowed, and the page then loads without the token cookie.
        try {
            CookieSyncManager.createInstance(context);
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();

            String login_info = SPUtils.getString(getContext(), "login_info");
            LoginData loginData = new Gson().fromJson(login_info, LoginData.class);
            loginData.getTokenInfo();
            String login_token = SPUtils.getString(getContext(), "login_token");
            String cookieValue = login_token + "";

            cookieManager.setCookie(url, cookieValue);//如果没有特殊需求，这里只需要将session id以"key=value"形式作为cookie即可
            cookieManager.flush();
        } catch (Exception e) {
            Log.e("==异常==", e.toString());
        }

    }

    //登录令牌只交给与打开的地址同源的网页，和 syncCookie 只给该地址写令牌 cookie 一样
    private boolean isStartOrigin(String pageUrl) {
        // A page counts as a match only when host, scheme and port all equal those of the start
        // address. getPort returns -1 when no port is written, so an explicit :443 and an implied
        // default port count as different.
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri start = Uri.parse(url);
        return page.getHost() != null && page.getHost().equals(start.getHost())
                && TextUtils.equals(page.getScheme(), start.getScheme()) && page.getPort() == start.getPort();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page reloads on every return to the foreground, except right after a picker or while
        // an upload callback is still waiting.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
            //设置回到前台的逻辑；选图中或刚选完图时不重新加载，否则网页丢掉所选文件和表单
            if (!backFromPicker && mUploadMessage == null && filePathCallback == null) {
                webView.reload();
            }
            // The flag is cleared after each resume, so it skips only the one resume that follows
            // the picker.
            backFromPicker = false;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers acts on every WebView in the process, which is why onResume pairs it
            // with resumeTimers.
            webView.pauseTimers();
        }
    }

    //    如果不做任何处理，按系统返回键返回时，整个webview就会结束。所以如果在返回的时候要加载前一个Url页面，可以直接给点击时间添加一个goBack就可以了
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through web history first. Only when the WebView has no history does the key
        // fall through to the default handling and onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView cache belongs to the whole application, so clearCache(true) also removes
        // disk cache that other WebViews in the app use.
        webView.clearCache(true);
        webView.clearHistory();
    }

    /**
     * Success and cancel both close this activity. An error keeps it open and shows a toast, with
     * a specific message when the throwable's text contains the not-installed phrase.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finish();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            if (throwable.getMessage() != null && throwable.getMessage().contains("没有安装应用")) {
                toastError("请先安装应用");
            } else {
                toastError(share_media + "分享失败");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            finish();
        }
    };
}
