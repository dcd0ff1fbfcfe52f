// Stand-in for lzyzsd JsBridge 1.0.x BridgeWebView: a WebView that keeps Java handlers by name for calls
// from the page, and records the calls Java makes to the page. The library's JS message protocol is
// left out: the page side (or a test) calls dispatchMessage, and reads getSentMessages.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final List<Message> sentMessages = new ArrayList<>();

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The handler answers the page's calls of handlerName; a later one with the same name replaces it.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * Calls the page's handler handlerName with data. Without the JS protocol no page answers, so
     * responseCallback is not kept.
     */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        sentMessages.add(new Message(handlerName, data));
    }

    /**
     * A call from the page: runs the Java handler registered as handlerName with data, which answers
     * through responseFunction. Returns false when no handler has that name.
     */
    public boolean dispatchMessage(String handlerName, String data, CallBackFunction responseFunction) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            return false;
        }
        handler.handler(data, responseFunction);
        return true;
    }

    /**
     * The calls made with callHandler, oldest first.
     */
    public List<Message> getSentMessages() {
        return sentMessages;
    }

    /**
     * One call from Java to a handler of the page.
     */
    public static class Message {
        public final String handlerName;
        public final String data;

        Message(String handlerName, String data) {
            this.handlerName = handlerName;
            this.data = data;
        }
    }
}
