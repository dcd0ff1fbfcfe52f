/*
 * Sends HTTP requests through a Retrofit NetService and delivers each result to a callback on the
 * Android main thread. Each request method builds its arguments and asks the shared service for an
 * Observable. It hands that Observable to setSubscribe for ResultData-wrapped responses or to
 * setSubscribe2 for raw types. Both helpers register the callback with the OkHttp3Utils singleton,
 * subscribe it, and then record its tag and Disposable in the static call map so that cancel(tag)
 * can stop the request later.
 */
package cn.quarirex.zn.rxnet;

import android.util.Log;

import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.HomeBean;
import cn.quarirex.zn.bean.ResultData;
import cn.quarirex.zn.bean.ToUpdateBean;
import cn.quarirex.zn.bean.UserInfoBean;
import cn.quarirex.zn.utils.Utils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NetWorks2 extends RetrofitUtils2 {
    /**
     * 记录所有请求的tag对应的Disposable
     */
    private static Map<Object, Disposable> call=new HashMap<>();
    /**
     * Built once when the class loads, from the Retrofit instance returned by getRetrofit; every
     * request method here shares this one service.
     */
    protected static final NetService service=getRetrofit().create(NetService.class);

    private static <T> void setSubscribe(Observable<ResultData<T>> observable, final NetCallBack<T> subscriber) {

        // The callback is handed to OkHttp3Utils before subscribe is called, so it is set before
        // the subscription starts on an io thread.
        OkHttp3Utils.getInstance().setCallBack(subscriber);
        observable.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .switchMap(new Function<ResultData<T>, ObservableSource<ResultData<T>>>() {
                    @Override
                    public ObservableSource<ResultData<T>> apply(ResultData<T> tResultData) throws Exception {
                        // Re-emits each ResultData unchanged, so the callback receives exactly
                        // what the service emitted.
                        return Observable.just(tResultData);
                    }
                })
                .subscribe(subscriber);

        // Runs after subscribe, so the Disposable the callback obtained on subscription can be
        // recorded.
        addNetTag(subscriber);
    }

    private static <T> void setSubscribe2(Observable<T> observable, final BaseNetCallBack<T> subscriber) {

        //线程订阅和接收处理
        OkHttp3Utils.getInstance().setCallBack(subscriber);
        // Same thread handling as setSubscribe but without the ResultData wrapper; get and post
        // use it to deliver a raw ResponseBody.
        observable.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        addNetTag(subscriber);
    }

    /**
     * 添加某个请求的tag和subscriber对应的Disposable
     * @param subscriber
     */
    private static void addNetTag(final BaseNetCallBack subscriber){
        Object tag=subscriber.getTag();
        Disposable disposable=subscriber.getDisposable();
        // If the tag or the Disposable is null, the request is not recorded and cancel cannot
        // reach it.
        if(tag!=null && disposable!=null){
            // A second request with the same tag replaces the earlier entry, and after that only
            // the newer request can be cancelled by that tag. An entry stays in the map until
            // cancel is called for its tag.
            call.put(tag,disposable);
        }
    }

    /**
     * 取消某个请求
     * @param tag 该请求所对应的tag
     */
    public static void cancel(Object tag) {
        Disposable disposable=call.get(tag);
        // The entry is removed even if it was already disposed, and an unknown tag does nothing;
        // disposing stops further delivery to the callback.
        call.remove(tag);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        
    }

    /**
     * get请求
     * @param callBack
     */
    public static void get(String url,  Map<String, String> queryMap, final BaseNetCallBack<ResponseBody> callBack) {
        // The query map entries become URL query parameters of the given URL.
        setSubscribe2(service.get(url,queryMap),callBack);
    }

    /**
     * post请求
     * @param callback
     */
    public static void post(String url,  Map<String, String> formMap, final BaseNetCallBack<ResponseBody> callback) {
        setSubscribe2(service.post(url,formMap),callback);
    }

    /**
     * 获取用户信息
     * @param callback
     */
    public static void getUserInfo(String token,final NetCallBack<UserInfoBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        String json = new Gson().toJson(map);
        // The map becomes a JSON object such as {"token":"abc"}, sent as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        setSubscribe(service.getUserInfo(body),callback);
    }

    /**
     * 首页model数据
     * @param id
     * @param callback
     */
    public static void getHomeModelDate(String id,final NetCallBack<HomeBean> callback) {
        // The id is inserted verbatim between single quotes, so id 42 gives
        // {'active':true,'processTag':true,'id':'42'}. The string is passed to the service as is,
        // not wrapped in a RequestBody.
        String json1 = String.format("{'active':true,'processTag':true,'id':'%s'}",id);
        setSubscribe(service.getHomeModelDate(json1), callback);

    }

    /**
     * app版本更新
     */
    public static void getToUpdates(final NetCallBack<ToUpdateBean> callback) {
        // softVersion is the installed app's version; every other field is fixed here.
        Map<String, String> map = new HashMap<>();
        map.put("deviceSystemType", "android");
        map.put("softNo", "dazong_cs_app");
        map.put("softVersion", Utils.getVersionName(MyApplication.context));
        map.put("deviceSystemVersion", "14.5");
        map.put("deviceBrandDeviceCode", "android");
        map.put("deviceBrandCode", "android");
        map.put("userNo", "");
        map.put("token", "");
        map.put("imei", "3DE92120-7ED4-4207-A085-94F9D2648A2C");
        map.put("channelId", "App");
        map.put("plantformId", "zn");
        map.put("cityId", "100");
        map.put("deviceBrandOSVersion", "android");

        // Gson writes the fields in HashMap iteration order, not in the order they were put.
        String json1 = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Log.e("json1", json1);
        setSubscribe(service.getToUpdate(body), callback);
    }

}
