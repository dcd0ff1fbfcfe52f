/*
 * Supplies OkHttp interceptors for the client: a debug-only body logger, request and response
 * loggers, common device and auth headers, a hook that hands each request to a callback, and
 * download progress wrapping. Each factory returns a new interceptor. Callers choose which ones to
 * install and in what order. The header interceptor reads stored login info on each request, so a
 * token saved after login applies to later calls without rebuilding the client.
 */
package cn.quarirex.zn.rxnet.interceptor;

import android.os.Build;
import android.util.Log;

import cn.quarirex.zn.BuildConfig;
import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.rxnet.BaseNetCallBack;
import cn.quarirex.zn.rxnet.download.DownLoadListener.DownloadProgressListener;
import cn.quarirex.zn.rxnet.download.DownLoadListener.DownloadResponseBody;
import cn.quarirex.zn.rxnet.utils.LogUtil;
import cn.quarirex.zn.utils.CommonUtils;
import cn.quarirex.zn.utils.SPUtils;
import cn.leancloud.utils.StringUtil;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

/**
 * 拦截器管理
 */
public class InterceptorManger {

    /**
     * 日志拦截器
     */
    public static Interceptor getLoggingInterceptor() {
        // Sends each line that HttpLoggingInterceptor produces to the Android log under a fixed
        // tag.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("Interceptor==",message);

            }
        });
        // BODY level writes the headers and full bodies of each request and response, which carry
        // the login token, so only a debug build logs them.
        logging.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    /**
     * 请求拦截器
     */
    public static Interceptor getRequestLogInterceptor() {
        // Logs the URL, method, headers and body of each request, then passes the request on
        // unchanged.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Only the log text is affected: the Authorization header is removed from a
                // rebuilt copy, so the forwarded request keeps it.
                LogUtil.i("url     =  : " + request.url());
                LogUtil.i("method  =  : " + request.method());
                // 不输出登录令牌
                LogUtil.i("headers =  : " + request.headers().newBuilder().removeAll("Authorization").build());

                // Uses toString rather than writing out the body, so the body is not consumed
                // before proceed sends it.
                String body = request.body() != null ? request.body().toString() : "";
                LogUtil.i("body    =  : " + body);

                return chain.proceed(request);
            }
        };
    }

    /**
     * 响应拦截器
     */
    public static Interceptor getResponseLogInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Proceeds first, so the logging covers the response that the rest of the chain
                // returns.
                Response response = chain.proceed(chain.request());
                // A response with no body or no content type is returned untouched and unread.
                // Every other body is buffered fully into memory.
                if (response.body() != null && response.body().contentType() != null) {
                    MediaType mediaType = response.body().contentType();
                    // string() reads the whole stream and closes it, which is why the body must be
                    // rebuilt below.
                    String string = response.body().string();
                    // The body may carry the login token, so only a debug build logs it.
                    if (BuildConfig.DEBUG) {
                        Log.e("string    =  : ", "string    =  : " +  string);
                    }
                    LogUtil.d("mediaType =  :  "+ (mediaType==null?"":mediaType.toString()));

                    LogUtil.i("cacheControl" + response.cacheControl().toString());
                    if (BuildConfig.DEBUG) {
                        LogUtil.i("string    =  : " +  string);
                    }
                    // Wraps the already-read text in a new body with the same media type. Without
                    // this, later converters would get an exhausted stream.
                    ResponseBody body = ResponseBody.create(mediaType, string);
                    return response.newBuilder().body(body).build();
                } else {
                    return response;
                }

            }
        };
    }

    /**
     * Gives each outgoing request to the callback before it proceeds. A null callback makes this a
     * plain pass-through.
     */
    public static Interceptor setCallBackRequest(final BaseNetCallBack callBack) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                if (callBack != null) {
                    callBack.setRequest(request);
                }
                return chain.proceed(request);
            }
        };
    }

    //添加公共请求头
    public static Interceptor getCommonHeaderInterceptor() {
        return new Interceptor() {
            // Reassigned at the start of every intercept, so it only holds the value read for the
            // current request.
            private String loginInfo;

            @Override
            public Response intercept(Chain chain) throws IOException {
                //开始组装 请求拦截
                this.loginInfo=SPUtils.getString(MyApplication.context, "login_info");

                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // When there is no stored login info (null or empty), the same device headers are
                // sent, but without Authorization and fromapp.
                if (StringUtil.isEmpty(loginInfo)) {
                    builder.addHeader("platform_type", "App")
                            .addHeader("app_name", "ZNXY")
                            .addHeader("d-system-type", "android")
                            .addHeader("d-system-version", Build.VERSION.RELEASE) // 系统版本
                            .addHeader("d-brand-code", Build.MANUFACTURER)  // 设备厂商
                            .addHeader("d-brand-device-code",Build.MODEL)  // 设备型号
                            .addHeader("imei", CommonUtils.getImei()) // 设备标识
                            .addHeader("chartset","utf-8");
                } else {
                    // Parses the stored JSON as LoginData to get the bearer token. Malformed JSON
                    // makes Gson throw, and the exception leaves intercept and fails the request.
                    String token=new Gson().fromJson(loginInfo, LoginData.class).getTokenInfo().getToken();
                    // addHeader appends rather than replaces, so a header the request already
                    // carries would be sent twice.
                    builder.addHeader("platform_type", "App")
                            .addHeader("app_name", "ZNXY")
                            .addHeader("d-system-type", "android")
                            .addHeader("d-system-version", Build.VERSION.RELEASE) // 系统版本
                            .addHeader("d-brand-code", Build.MANUFACTURER)  // 设备厂商
                            .addHeader("d-brand-device-code",Build.MODEL)  // 设备型号
                            .addHeader("imei", CommonUtils.getImei()) // 设备标识
                            .addHeader("Authorization", "bearer "+token)
                            .addHeader("fromapp", "android")
                            .addHeader("chartset","utf-8");
                }
                return chain.proceed(builder.build());
            }
        };
    }

    //请求体转字符串
    private static String bodyToString(final RequestBody request) {
        // Writes the body into an okio Buffer and reads it back as UTF-8. A null body gives an
        // empty string, and an IOException gives fixed placeholder text.
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    /**
     * Replaces the response body with a DownloadResponseBody that is given the listener, so reads
     * of the body pass through that wrapper.
     */
    public static Interceptor downloadInterceptor(final DownloadProgressListener listener){
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The original body is wrapped, not copied, so the download stays streamed as it
                // is read downstream.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new DownloadResponseBody(originalResponse.body(), listener))
                        .build();
            }
        };
    }
}
