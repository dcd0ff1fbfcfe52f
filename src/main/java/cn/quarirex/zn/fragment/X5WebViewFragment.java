/*
 * Lets subclasses supply the chrome client, page client and download listener of a scrolling X5
 * web view. The page address is read in onInitArguments, afterView sets up JavaScript, DOM storage
 * and those three clients, and onInitSet loads the page.
 */
package cn.quarirex.zn.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.quarirex.zn.R;
import cn.quarirex.zn.rxnet.utils.NetWorkUtils;
import cn.quarirex.zn.widget.ScrollWebView;

import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Base fragment holding an X5 WebView: sets it up with the clients the subclass gives and loads
 * the "web_view_url" argument.
 */
public abstract class X5WebViewFragment extends BaseFragment {
    protected ScrollWebView mWebView;
    protected IX5WebAttach webAttach;
    private String url;

    public void setWebAttach(IX5WebAttach webAttach) {
        this.webAttach = webAttach;
    }

    @Override
    protected void onInitArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing bundle or key leaves url null, and then no page is loaded.
            url = arguments.getString("web_view_url");
        }
    }

    @Override
    protected void afterView() {
        mWebView = findViewById(R.id.mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(initWebChromeClient());
        mWebView.setWebViewClient(initWebViewClient());
        mWebView.setDownloadListener(initDownloadListener());
        // Runs after the settings and clients are in place, so added objects are ready before the
        // first page loads.
        addJavascriptInterface();
    }

    /**
     * Loads the page once the subclass has finished its own afterView.
     */
    @Override
    protected void onInitSet() {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    /**
     * 注入js对象，子类在super之后添加自己的
     */
    protected void addJavascriptInterface() {
    }

    /**
     * Each of these is called once per afterView, and its result is installed directly.
     */
    protected abstract WebChromeClient initWebChromeClient();

    protected abstract WebViewClient initWebViewClient();

    protected abstract DownloadListener initDownloadListener();

    public boolean isNetworkConnected(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }
}
