/*
 * Uses the same lazy construction as RetrofitUtils, but with its own static fields. It therefore
 * builds a separate Retrofit instance while reusing the same OkHttp3Utils client, with its
 * interceptors and cookies. Its base URL also passes through NetConstants.toServer.
 */
package cn.quarirex.zn.rxnet;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils2 {
    private static final String API_SERVERS = "https://service.example:/";
    private static Retrofit mRetrofit;
    private static OkHttpClient mOkHttpClient;

    protected static Retrofit getRetrofit() {
        if (mRetrofit == null) {
            if (null == mOkHttpClient) mOkHttpClient = OkHttp3Utils.getInstance().getOkHttpClient();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(NetConstants.toServer(API_SERVERS))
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
