// Stand-in for dhh RxWebSocket (websocket2 2.1.x) WebSocketInfo: one event of a socket: opened, reopened,
// or a text or binary message.
package com.dhh.websocket;

import okhttp3.WebSocket;
import okio.ByteString;

public class WebSocketInfo {

    private final WebSocket mWebSocket;
    private String mStringMsg;
    private ByteString mByteStringMsg;
    private boolean onOpen;
    private boolean onReconnect;

    WebSocketInfo(WebSocket webSocket) {
        mWebSocket = webSocket;
    }

    static WebSocketInfo open(WebSocket webSocket, boolean reconnect) {
        WebSocketInfo info = new WebSocketInfo(webSocket);
        info.onOpen = !reconnect;
        info.onReconnect = reconnect;
        return info;
    }

    static WebSocketInfo message(WebSocket webSocket, String text) {
        WebSocketInfo info = new WebSocketInfo(webSocket);
        info.mStringMsg = text;
        return info;
    }

    static WebSocketInfo message(WebSocket webSocket, ByteString bytes) {
        WebSocketInfo info = new WebSocketInfo(webSocket);
        info.mByteStringMsg = bytes;
        return info;
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    public String getStringMsg() {
        return mStringMsg;
    }

    public ByteString getByteStringMsg() {
        return mByteStringMsg;
    }

    public boolean isOnOpen() {
        return onOpen;
    }

    public boolean isOnReconnect() {
        return onReconnect;
    }
}
