/*
 * Forwards a WebView's file chooser requests to one OpenFileChooserCallBack. The two
 * openFileChooser overloads have no @Override because they are not in the public WebChromeClient
 * API. Both end in openFileChooserCallBack with a single-Uri callback. onShowFileChooser passes on
 * the multi-Uri callback instead.
 */
package cn.quarirex.zn.upphoto;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.quarirex.zn.upphoto.interfaze.OpenFileChooserCallBack;

/**
 * Hands the page's file chooser requests to the callback.
 */
public class MyWebChromeClient extends WebChromeClient {
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MyWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // Android 3.0 - 4.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    // Android 4.1 - 4.4
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped; only the accept type is passed on.
        openFileChooser(uploadMsg, acceptType);
    }

    // Android 5.0+
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.openFileChooser5CallBack(webView, filePathCallback, fileChooserParams);
        // Returning true tells the WebView the request is taken, so the receiver must later call
        // filePathCallback, with null if the user cancels.
        return true;
    }
}
