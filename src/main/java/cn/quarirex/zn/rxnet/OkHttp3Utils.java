/*
 * Builds and holds the one OkHttpClient, created in the private constructor the first time
 * getInstance runs. The client logs requests and responses, adds common headers, reports through a
 * callback interceptor and keeps cookies in memory per host. setCallBack swaps the single callback
 * field that this interceptor reads.
 */
package cn.quarirex.zn.rxnet;

import cn.quarirex.zn.rxnet.interceptor.InterceptorManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttp3Utils {
    public static final int CONNECT__OUT_MILLIS = 20000;
    public static final int READ_TIME_OUT_MILLIS = 20000;
    public static final int WRITE_TIME_OUT_MILLIS = 20000;
    private static OkHttpClient mOkHttpClient;

    /**
     * One field is shared by all requests. Each setCallBack replaces it, and the interceptor uses
     * whichever callback is set when a request passes through.
     */
    private BaseNetCallBack callBack;

    public void setCallBack(BaseNetCallBack callBack) {
        this.callBack = callBack;
    }

    private OkHttp3Utils() {

        // Interceptors run in the order they are added: request log, response log, common headers,
        // then the callback interceptor, which reads the callback field at each request, so a
        // callback set after this point is reached. Each timeout is 20000 ms, which is 20 seconds.
        mOkHttpClient = new OkHttpClient.Builder()
                //失败重连
                .retryOnConnectionFailure(true)
                //添加请求和返回网络请求日志
                .addInterceptor(InterceptorManger.getRequestLogInterceptor())
                .addInterceptor(InterceptorManger.getResponseLogInterceptor())
                //添加请求公共头
                .addInterceptor(InterceptorManger.getCommonHeaderInterceptor())
                .addInterceptor(chain -> InterceptorManger.setCallBackRequest(callBack).intercept(chain))
                .connectTimeout(CONNECT__OUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIME_OUT_MILLIS, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIME_OUT_MILLIS, TimeUnit.MILLISECONDS)
                .cookieJar(new CookieJar() {
                    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        // Cookies are stored by host name only. Each response's list replaces that
                        // host's earlier list rather than merging into it.
                        cookieStore.put(url.host(), cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url.host());
                        // A host with no saved cookies gets an empty list, never null.
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })

                .build();

    }

    private static class Hold {
        /**
         * Created when Hold is first loaded, on the first getInstance call. JVM class
         * initialization makes this run once.
         */
        private static OkHttp3Utils okHttp3Utils = new OkHttp3Utils();
    }

    public static OkHttp3Utils getInstance() {
        return Hold.okHttp3Utils;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

}
