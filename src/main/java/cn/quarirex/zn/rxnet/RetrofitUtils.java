/*
 * Lazily builds one Retrofit instance on the shared OkHttp3Utils client, with an RxJava2 call
 * adapter and a JSON converter given a new Gson, and returns that same instance on every later
 * call. The base URL is the class's server constant passed through NetConstants.toServer.
 */
package cn.quarirex.zn.rxnet;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils {
    private static final String API_SERVER = "https://service.example:/";
    private static Retrofit mRetrofit;
    private static OkHttpClient mOkHttpClient;

    protected static Retrofit getRetrofit() {
        if (mRetrofit == null) {
            if (null == mOkHttpClient) mOkHttpClient = OkHttp3Utils.getInstance().getOkHttpClient();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(NetConstants.toServer(API_SERVER))
                    //添加rxjava支持
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    //添加Json解析支持
                    .addConverterFactory(JsonOrBeanConverterFactory.create(new Gson()))
                    .client(mOkHttpClient)
                    .build();
        }
        return mRetrofit;
    }

}
