/*
 * Shows a web page in the inherited WebView and ties it into the app. A progress bar tracks
 * loading, and page starts, finishes, titles and errors are passed to the inherited webAttach
 * callback when one is set. The view is hidden when the title marks a missing page, the network is
 * down or a load error arrives. Link taps go first through the client's dial, message and mail
 * checks and then through shouldOverrideUrlLoading, which handles the app's own zallgo schemes.
 * Script bridges let the page close the screen, ask whether an app activity answers a host, and
 * send share data to an OnShareTitleListener. Between the picker launch and onActivityResult,
 * file-chooser callbacks wait in two fields.
 */
package cn.quarirex.zn.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.utils.LogUtil;
import cn.quarirex.zn.widget.ScrollWebView;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the scroll listener so scroll events from the ScrollWebView can be passed on to one
 * OnWebViewScrollListener.
 */
public class MyWebViewFragment extends X5WebViewFragment implements ScrollWebView.OnScrollChangeListener {
    private static final String TAG = "ZallgoWebViewFragment";
    private OnWebViewScrollListener onWebViewScrollListener;
    private ProgressBar mProgressBar;
    /**
     * Receives share text and the CMS flag from CMSInterface; while it is null those script calls
     * do nothing.
     */
    private OnShareTitleListener mOnShareTitleListener;
    boolean isFrist = true;

    /**
     * onScrollChanged calls this with the same current and previous offsets that the WebView
     * reports.
     */
    public interface OnWebViewScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public void PostValue(Object data, int what) {
    }

    @Override
    protected int loadLayoutRes() {
        return R.layout.fragment_zallgo_web_view;
    }

    /**
     * Runs the parent setup first, then binds the progress bar and registers this fragment as the
     * WebView's scroll listener, which onScrollChanged then relays.
     */
    @Override
    protected void afterView() {
        super.afterView();
        mProgressBar = findViewById(R.id.mProgressBar);
        // 监听滚动
        mWebView.setOnScrollChangeListener(this);
    }

    /**
     * Keeps the parent's bridges and adds three more. Page scripts reach them as window.up_java,
     * window.windowInterface and window.CMSInterface.
     */
    @Override
    protected void addJavascriptInterface() {
        super.addJavascriptInterface();
        mWebView.addJavascriptInterface(new JavaScriptObject(), "up_java");
        mWebView.addJavascriptInterface(new scriptInterface(), "windowInterface");
        mWebView.addJavascriptInterface(new CMSInterface(), "CMSInterface");
    }

    @Override
    protected com.tencent.smtt.sdk.WebChromeClient initWebChromeClient() {

        return new WebChromeClient() {

            // Returning true stops the default alert. Instead a native dialog shows the page
            // message under a fixed title with a single OK button.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("对话框").setMessage(message)
                        .setPositiveButton(R.string.nav_bar_ok, null);
                // The listener returns true for every key, and together with setCancelable(false)
                // this stops the back key from closing the dialog, so only OK dismisses it.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog,
                                         int keyCode, KeyEvent event) {
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event="
                                + event);
                        return true;
                    }
                });
                builder.setCancelable(false);
                AlertDialog alertDialog = builder.create();
                // The dialog is shown only when the context is a FragmentActivity that is not
                // finishing. In every other case the alert is simply not shown.
                if (view.getContext() instanceof FragmentActivity && !((FragmentActivity) view.getContext()).isFinishing()) {
                    alertDialog.show();
                }
                // The result is confirmed at once, before the user taps OK, so the page script
                // carries on without waiting for the dialog.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 hides the bar. Any lower value shows it and sets its progress, so
                // a page at 40 shows the bar at 40.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The title is passed on and the view shown only when the network is connected and
                // the title is not the not-found page title. Otherwise an empty title is sent and
                // the view is hidden.
                if (isNetworkConnected(getContext())) {
                    if (title != null && title.equals("找不到网页")) {
                        if (webAttach != null)
                            webAttach.onReceivedTitle("");
                        mWebView.setVisibility(View.GONE);
                    } else {
                        if (webAttach != null)
                            webAttach.onReceivedTitle(title);
                        mWebView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (webAttach != null)
                        webAttach.onReceivedTitle("");
                    mWebView.setVisibility(View.GONE);
                }

            }

            // This overload has no @Override. It keeps the single-Uri callback for
            // onActivityResult and opens the same image picker; acceptType is ignored.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadFile = uploadMsg;
                openFileChooseProcess();
            }

            // Keeps the array callback and opens the image picker; the chooser params are ignored.
            // Returning true tells the WebView that the callback will be answered later.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsgs,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = uploadMsgs;
                openFileChooseProcess();
                return true;
            }

        };
    }

    /**
     * Only one of these is normally set, depending on which chooser method the WebView called.
     * Each is cleared once it has been answered.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;


    /**
     * Opens a system chooser for openable image content with request code 0, and onActivityResult
     * answers the pending callback for that code.
     */
    private void openFileChooseProcess() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "test"), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On success only request code 0 is handled. A missing intent or missing data gives null,
        // which the array callback receives as a one-element array holding null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                if (uploadFile != null) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    Uri result = intent == null ? null : intent.getData();
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel is answered with null for any request code. Result codes other than OK and
            // cancel leave both callbacks pending.
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }

        }


    }

    @Override
    protected WebViewClient initWebViewClient() {
        return new WebViewClient() {
            // A null URL returns false, so the WebView loads it itself. Phone, message and mail
            // schemes are handed to other apps, and every other URL goes to the fragment's
            // shouldOverrideUrlLoading.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(TAG, "url=" + url);
                //处理拨打电话
                if (url == null) return false;


                if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("smsto:")
                        || url.startsWith("mms:") || url.startsWith("mmsto:")) {
                    // Only tel: links go to the dialer; sms and mms links go to the messaging app.
                    Intent intent = new Intent(url.startsWith("tel:") ? Intent.ACTION_DIAL : Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                    //处理发送邮件
                } else if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                LogUtil.d("HtmlUrl  shouldOverrideUrlLoading", "" + url);
                // That method returns true in every case, so the WebView never loads a link by
                // default; each link is either loaded there with loadUrl or dropped.
                return MyWebViewFragment.this.shouldOverrideUrlLoading(view, url);
            }

            // webAttach is notified before the parent handler runs.
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                LogUtil.d(TAG, "HtmlUrl  onPageStarted" + url);
                if (webAttach != null)
                    webAttach.onPageStarted(url);
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The bar is hidden here as well as in onProgressChanged, so it is hidden when the
                // page finishes even if progress never reported 100.
                mProgressBar.setVisibility(View.GONE);


                String title = webView.getTitle();
                if (webAttach != null)
                    webAttach.onPageFinished(url, title);

            }


            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

                // The error is reported and the view hidden only while the fragment is attached to
                // an activity.
                if (getActivity() != null && isAdded()) {
                    if (webAttach != null)
                        webAttach.onReceivedError(webView, errorCode, description, failingUrl);
                    mWebView.setVisibility(View.GONE);
                }

            }
        };
    }

    @Override
    protected DownloadListener initDownloadListener() {
        return new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Downloads go to whatever app handles ACTION_VIEW for the URL. User agent,
                // content disposition, MIME type and length are ignored.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        };
    }

    //注入js函数监听
    @JavascriptInterface
    private void addImageClickListner() {
        // Injects script that makes each element named "closeme" call windowInterface.closeWindow
        // when it is clicked, so a click reaches webAttach.onActivityFinish(200).
        mWebView.loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByName(\"closeme\"); "
                        + "for(var i=0;i<objs.length;i++) "
                        + " {    "
                        + "objs[i].onclick=function()    "
                        + "  {          window.windowInterface.closeWindow();      }  }})()"
        );

        PostValue("SuccessKJZF", 0x00000C22);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 我的WebView 操作
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Scroll events are dropped when no listener has been set.
        if (onWebViewScrollListener != null) {
            onWebViewScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setWebViewScrollListener(OnWebViewScrollListener l) {
        this.onWebViewScrollListener = l;
    }

    public ScrollWebView getWebView() {
        return mWebView;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("zallgo://")) {
            if (url.startsWith("zallgo://webview?url=")) {
                String surl = url.substring(21);
                view.loadUrl(surl);
            }
        } else if (url.startsWith("zallgofunc://back")) {

            // getActivity() is used without a null check here, so this branch expects the fragment
            // to be attached.
            getActivity().finish();
            return true;
        }else {
            // The URL is loaded in this view with loadUrl, so ordinary links stay in the same
            // WebView.
            view.loadUrl(url);
        }
        return true;
    }

    //----- 与js对接 -----//
    class JavaScriptObject {
        /**
         * 接收来自js的参数
         *
         */
        @JavascriptInterface
        public void Android_SendData(String str) {

        }
    }


    //----- 与js对接 -----//
    class scriptInterface {
        @JavascriptInterface
        public void closeWindow() {
            // Reached from the injected "closeme" handler; it does nothing when webAttach is not
            // set.
            if (webAttach != null)
                webAttach.onActivityFinish(200);
        }
    }

    //----- 与js对接 -----//
    class CMSInterface {
        /**
         * 进入点炒界面
         */
        @JavascriptInterface
        public void goToReceipt() {
            // Passes true to webAttach.goToReceipt and does nothing when webAttach is null.
            if (webAttach != null)
                webAttach.goToReceipt(true);
        }

        @JavascriptInterface
        public void closeThisPage() {
            // Closes the host activity only when the fragment is still attached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        /**
         * 是否来自App
         */
        @JavascriptInterface
        public boolean isFromApp() {
            // Always returns true, so a page can tell it is running inside the app.
            return true;
        }


        /**
         * 判断页面是否存在
         */
        @JavascriptInterface
        public boolean containsHost(String host) {
            if (getActivity() == null) return false;
            Intent intent = getIntent(getContext(), host, null);

            Bundle bundle = getActivityInfo(getContext(), intent);

            return bundle != null;
        }

        /**
         * 获取分享标题
         * @param shareAbstract
         */
        @JavascriptInterface
        public void getCmsShareTitle(String shareAbstract) {
            // The share text is passed to the listener unchanged.
            if (mOnShareTitleListener != null) mOnShareTitleListener.onShareTitle(shareAbstract);
        }

        @JavascriptInterface
        public void isCms(int value) {
            if (mOnShareTitleListener != null) mOnShareTitleListener.onIsCms(value);
        }
        @JavascriptInterface
        public String getTokenJs(){
            // Returns the literal text "getToken()" and not the result of calling it.
            return "getToken()";
        }


    }

    //-----获取点炒组件Activity-----------//
    public static Bundle getActivityInfo(Context context, Intent intent) {
        // A null context or intent gives null, and so does any exception from the package query,
        // which is caught and printed.
        if (context == null || intent == null) return null;
        try {
            // GET_META_DATA is needed here, because without it activityInfo.metaData would not be
            // filled in.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_META_DATA);
            if (list != null && list.size() > 0) {
                // Only the first match is used. An activity that declares no meta-data has a null
                // bundle, so it counts the same as having no match.
                return list.get(0).activityInfo.metaData;
            }
            LogUtil.d(TAG, "找不到host对应Activity");
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //-----获取跳转Intent对象---------//
    public static Intent getIntent(Context context, String host, HashMap<String, String> values) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (TextUtils.isEmpty(host)) {
                return null;
            }
            Uri uri = getUri(getUrl("zallgo", host, values));
            if (uri == null) return null;
            intent.setData(uri);
            return intent;
        }
        return null;
    }

    //-----获取Uri对象------------//
    public static Uri getUri(String url) {
        // getUrl never returns null, so this gets either a built URL or an empty string. Any parse
        // exception is printed and gives null.
        Uri uri = null;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }


    //-----获取uri路径----------//
    public static String getUrl(String schme, String host, HashMap<String, String> values) {
        StringBuffer stringBuffer = new StringBuffer();
        // An empty scheme or host gives an empty string instead of a partial URL.
        if (TextUtils.isEmpty(schme) || TextUtils.isEmpty(host)) {
            return "";
        }
        stringBuffer.append(schme);
        stringBuffer.append("://");
        stringBuffer.append(host);
        addParams(stringBuffer, values);
        return stringBuffer.toString();
    }

    //-----拼接参数-----------//
    public static StringBuffer addParams(StringBuffer url, HashMap<String, String> params) {
        // A null buffer gives a new empty buffer. A null or empty map leaves the URL as it is.
        if (url == null) return new StringBuffer();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with an empty key are skipped. An entry with an empty value still adds
                // "&key=" with nothing after the equals sign.
                if (TextUtils.isEmpty(entry.getKey())) continue;

                url.append("&");
                url.append(entry.getKey());
                url.append("=");
                if (TextUtils.isEmpty(entry.getValue())) continue;
                String tempString = entry.getValue();
                try {
                    // Values are URL-encoded as UTF-8, so "a b" becomes "a+b". If encoding throws,
                    // the raw value is appended.
                    tempString = URLEncoder.encode(tempString, "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                url.append(tempString);
            }
            while (url.indexOf("?") > 0) {
                int question = url.indexOf("?");
                url.replace(question, question + 1, "&");
            }
            int ampersand = url.indexOf("&");
            url.replace(ampersand, ampersand + 1, "?");
        }

        return url;
    }

    public void setOnShareTitleListener(OnShareTitleListener l) {
        this.mOnShareTitleListener = l;
    }

    /**
     * Set through setOnShareTitleListener and called from CMSInterface.getCmsShareTitle and isCms.
     */
    public interface OnShareTitleListener {
        void onShareTitle(String shareAbstract);
        void onIsCms(int value);
    }


}
