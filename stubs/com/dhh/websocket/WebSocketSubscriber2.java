// Stand-in for dhh RxWebSocket (websocket2 2.1.x) WebSocketSubscriber2: receives a socket's text messages
// parsed with Gson into the subscriber's type argument T.
package com.dhh.websocket;

import android.util.Log;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The library's subscriber also has open, reconnect and close callbacks to override; this stub has
 * only onMessage(T), which gets each parsed text message.
 */
public abstract class WebSocketSubscriber2<T> implements Observer<WebSocketInfo>, Disposable {

    private static final String TAG = "WebSocketSubscriber2";
    private final Gson gson = new Gson();
    private final Type type;
    private Disposable disposable;

    public WebSocketSubscriber2() {
        Type superclass = getClass().getGenericSuperclass();
        type = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    protected abstract void onMessage(T t);

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    /**
     * A text that does not parse into T is logged and skipped.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onNext(WebSocketInfo info) {
        String text = info.getStringMsg();
        if (type == String.class) {
            onMessage((T) text);
            return;
        }
        T message;
        try {
            message = gson.fromJson(text, type);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot parse message: " + text, e);
            return;
        }
        onMessage(message);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "socket error", e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposable != null && disposable.isDisposed();
    }
}
