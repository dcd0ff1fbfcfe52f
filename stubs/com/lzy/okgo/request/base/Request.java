// Stand-in for OkGo 3.x request.base.Request: runs the request with OkHttp and reports to the callback on
// the main thread: onStart, then onSuccess with the converted body or onError.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    public void execute(final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        OkGo.getInstance().getOkHttpClient().newCall(generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(callback);
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body));
                        }
                    });
                } catch (Throwable t) {
                    postError(callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void postError(final Callback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The error Response carries no exception or raw response, unlike OkGo, whose
                // error Response holds the Throwable and the call that failed.
                callback.onError(Response.<T>error());
            }
        });
    }
}
