// Stand-in for OkGo 3.x Callback: what a request reports, and how the HTTP response becomes T.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    /**
     * Runs on the network thread.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
