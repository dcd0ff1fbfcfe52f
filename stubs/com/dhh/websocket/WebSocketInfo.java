// Stand-in for dhh RxWebSocket (websocket2 2.1.x) WebSocketInfo: one text message of a socket, the only
// event that the app reads.
package com.dhh.websocket;

public class WebSocketInfo {

    private String mStringMsg;

    static WebSocketInfo message(String text) {
        WebSocketInfo info = new WebSocketInfo();
        info.mStringMsg = text;
        return info;
    }

    public String getStringMsg() {
        return mStringMsg;
    }
}
