// Stand-in for lzyzsd JsBridge 1.0.x BridgeWebViewClient: the WebViewClient of a BridgeWebView. The
// library's own JS message protocol is left out, so it loads pages as a plain WebViewClient does.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    public BridgeWebViewClient(BridgeWebView webView) {
    }
}
