// Stand-in for dhh RxWebSocket (websocket2 2.1.x) Config: logging and reconnect settings of RxWebSocket.
package com.dhh.websocket;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Config {

    boolean showLog;
    String logTag = "RxWebSocket";
    long reconnectInterval = 1;
    TimeUnit reconnectIntervalTimeUnit = TimeUnit.SECONDS;
    OkHttpClient client = new OkHttpClient();

    private Config() {
    }

    public static class Builder {

        private final Config config = new Config();

        public Builder setShowLog(boolean showLog) {
            config.showLog = showLog;
            return this;
        }

        public Builder setShowLog(boolean showLog, String logTag) {
            config.showLog = showLog;
            config.logTag = logTag;
            return this;
        }

        /**
         * How long to wait before opening a lost socket again.
         */
        public Builder setReconnectInterval(long reconnectInterval, TimeUnit timeUnit) {
            config.reconnectInterval = reconnectInterval;
            config.reconnectIntervalTimeUnit = timeUnit;
            return this;
        }

        public Config build() {
            return config;
        }
    }
}
