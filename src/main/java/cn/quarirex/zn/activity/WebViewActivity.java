/*
 * Hosts a MyWebViewFragment that loads a fixed URL and receives its page callbacks through
 * IX5WebAttach. The fragment is added only when a network connection is present; otherwise the
 * container stays empty. Page callbacks update shared state: the last finished URL, the page
 * title, a flag set by scrolling and cleared when a page finishes, and flags for receipt and
 * poster sharing. Each finished page also gets two script calls run in it.
 */
package cn.quarirex.zn.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import cn.quarirex.zn.R;
import cn.quarirex.zn.fragment.BaseFragment;
import cn.quarirex.zn.fragment.IX5WebAttach;
import cn.quarirex.zn.fragment.MyWebViewFragment;
import cn.quarirex.zn.rxnet.utils.LogUtil;
import cn.quarirex.zn.rxnet.utils.NetWorkUtils;
import cn.quarirex.zn.widget.ScrollWebView;

import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends BaseActivity implements IX5WebAttach, MyWebViewFragment.OnWebViewScrollListener {

    private static final int RESULT_CODE = 200;
    private String mTitle = "";
    /**
     * Default for the page title; onPageFinished replaces it with any non-null page title.
     */
    private String secondTitle = "";//二级页面标题
    private String shareImageUrl = "";
    protected FragmentManager mFragmentManager;
    boolean isShowTitle = true;
    private String canShare = "1";
    private String hideClose = "0";
    private boolean posterShareVisible = false;
    /**
     * Set to the URL of the last page that finished loading.
     */
    private String lastUrl = "";
    private Double type = 0.;
    private MyWebViewFragment webViewFragment;
    private String url;
    private String qrUrl;
    private String faceUrl;
    private boolean isGoToReceipt;
    /**
     * True after any scroll, reset when the next page finishes loading.
     */
    private boolean isBack;

    private String exhibitionTitle;

    @Override
    protected void afterViews() {
        mFragmentManager = getSupportFragmentManager();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initData();
    }

    private void initData() {
        // The returned intent is not read; the URL comes from the fixed value below.
        getIntent();
        url =  "https://www.baidu.com/";
        LogUtil.e("urlurlurlurlurlurl" + url);
        // Without a connection no fragment is created, so getWebView() keeps returning null.
        if (NetWorkUtils.isNetworkConnected(this)) {
            webViewFragment = new MyWebViewFragment();
            webViewFragment.setWebAttach(this);
            Bundle mBundle = new Bundle();
            // The fragment reads its URL from this argument key.
            mBundle.putString("web_view_url", url);
            webViewFragment.setArguments(mBundle);
            webViewFragment.setWebViewScrollListener(this);
            fragmentTransactionCommit(webViewFragment, true);
        }
    }

    public String getmTitle() {
        return mTitle;
    }

    /**
     * Returns "" instead of null when there is no fragment, no view yet, or no URL.
     */
    private String getCurrentUrl() {
        ScrollWebView currentWebView = getWebView();
        if (currentWebView != null) {
            String url = currentWebView.getUrl();
            if (url != null) {
                return url;
            }
        }
        return "";
    }

    /**
     * Shows the fragment in the screen's container, unless the activity is finishing.
     */
    protected void fragmentTransactionCommit(BaseFragment fragment, boolean isCatch) {
        // Skips the transaction while the activity is finishing; isCatch is not used.
        if (isFinishing()) {
            return;
        }
        // replace removes any fragment already in fl_container.
        mFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit();
    }


    @Override
    public void onPageStarted(String url) {

    }

    @Override
    public void onPageFinished(String url, String pageTitle) {
        this.lastUrl = url;
        // Runs after every finished page, before the title is taken from the callback.
        loadCmsJavaScript();
        if (null != pageTitle) {
            mTitle = pageTitle;
        }
        isBack = false;
    }


    @Override
    public void onReceivedTitle(String title) {

    }

    @Override
    public void onActivityFinish(int code) {
        // The finish request may come from a non-UI thread, so setResult and finish run on the UI
        // thread; the code is passed through as the result code.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewActivity.this.setResult(code);
                WebViewActivity.this.finish();
            }
        });
    }

    @Override
    public void goToReceipt(boolean isQrCode) {
        // Records the request only; isQrCode is ignored.
        this.isGoToReceipt = true;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        posterShareVisible = false;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        isBack = true;
    }

    private ScrollWebView getWebView() {
        if (webViewFragment != null) {
            ScrollWebView webView = webViewFragment.getWebView();
            if (webView != null) {
                return webView;
            }
        }
        return null;
    }

    // 页面加载完成后调用页面内的脚本方法
    private void loadCmsJavaScript() {
        ScrollWebView webView = getWebView();
        if (webView != null) {
            // Each javascript: URL calls a function defined by the page itself; with no fragment
            // or view, nothing is run.
            webView.loadUrl("javascript:getTitleForAndroid()");
            webView.loadUrl("javascript:getIsCmsForAndroid()");
        }
    }


    @Override
    protected int loadLayoutRes() {
        return R.layout.web_view_layout;
    }
}
