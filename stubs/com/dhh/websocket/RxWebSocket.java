// Stand-in for dhh RxWebSocket (websocket2 2.1.x): opens a socket with OkHttp's websocket client when the
// Observable is subscribed, emits its text messages on the main thread, opens it again after the configured
// interval when it fails or is closed by the server, and closes it on dispose.
package com.dhh.websocket;

import android.util.Log;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class RxWebSocket {

    private static Config config = new Config.Builder().build();

    private RxWebSocket() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static Observable<WebSocketInfo> get(final String url) {
        final Config used = config;
        return Observable.create(new ObservableOnSubscribe<WebSocketInfo>() {
            @Override
            public void subscribe(final ObservableEmitter<WebSocketInfo> emitter) {
                log(used, "connect " + url);
                final WebSocket webSocket = used.client.newWebSocket(new Request.Builder().url(url).build(),
                        new WebSocketListener() {
                            @Override
                            public void onOpen(WebSocket webSocket, Response response) {
                                log(used, "open " + url);
                            }

                            @Override
                            public void onMessage(WebSocket webSocket, String text) {
                                emitter.onNext(WebSocketInfo.message(text));
                            }

                            @Override
                            public void onClosing(WebSocket webSocket, int code, String reason) {
                                webSocket.close(code, reason);
                            }

                            @Override
                            public void onClosed(WebSocket webSocket, int code, String reason) {
                                log(used, "closed " + url + " " + code + " " + reason);
                                emitter.tryOnError(new IOException("closed " + code + " " + reason));
                            }

                            @Override
                            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                                log(used, "failure " + url + " " + t);
                                emitter.tryOnError(t);
                            }
                        });
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        webSocket.close(1000, "disposed");
                    }
                });
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> errors) {
                return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Throwable throwable) {
                        log(used, "reconnect " + url + " in " + used.reconnectInterval + " "
                                + used.reconnectIntervalTimeUnit);
                        return Observable.timer(used.reconnectInterval, used.reconnectIntervalTimeUnit);
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    private static void log(Config used, String message) {
        if (used.showLog) {
            Log.d(used.logTag, message);
        }
    }
}
