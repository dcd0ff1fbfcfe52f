/*
 * Lazily builds one Retrofit instance, held in a static field, whose service calls return RxJava2
 * types and whose bodies are converted by JsonOrBeanConverterFactory over Gson. The OkHttpClient
 * comes from OkHttp3Utils on first use.
 */
package cn.quarirex.zn.rxnet;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtilsProduction {
    private static final String API_SERVERS = "https://mobile.api-one.example:/";
    private static Retrofit mRetrofit;
    private static OkHttpClient mOkHttpClient;

    /**
     * The first call builds the client and Retrofit; every later call returns the cached instance,
     * so the base URL and factories are fixed from then on.
     */
    protected static Retrofit getRetrofit() {
        if (mRetrofit == null) {
            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttp3Utils.getInstance().getOkHttpClient();
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(NetConstants.toServer(API_SERVERS))//设置服务器路径
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//添加回调库，采用RxJava
                    .addConverterFactory(JsonOrBeanConverterFactory.create(new Gson()))//设置数据解析器
                    .client(mOkHttpClient)
                    .build();
        }
        return mRetrofit;
    }
}
