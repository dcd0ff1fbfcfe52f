// Stand-in for lzyzsd JsBridge 1.0.x BridgeHandler: handles a call that the page makes by handler name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
