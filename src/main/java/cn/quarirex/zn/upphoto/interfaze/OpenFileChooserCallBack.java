package cn.quarirex.zn.upphoto.interfaze;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Receives the web page's file chooser requests from {@link cn.quarirex.zn.upphoto.MyWebChromeClient}.
 */
public interface OpenFileChooserCallBack {

    /**
     * Android 5.0 以下
     */
    void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

    /**
     * Android 5.0 及以上
     */
    void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                  WebChromeClient.FileChooserParams fileChooserParams);
}
