/*
 * Sends HTTP requests through a NetService built from the Retrofit instance of
 * RetrofitUtilsProduction and delivers results on the Android main thread. Requests flow through
 * setSubscribe or setSubscribe2, which register the callback with OkHttp3Utils, subscribe on io
 * threads and record the tag and Disposable. This class keeps its own static service and tag map,
 * so a tag registered here can be cancelled only through this class's cancel.
 */
package cn.quarirex.zn.rxnet;

import cn.quarirex.zn.bean.RefreshTokenResp;
import cn.quarirex.zn.bean.ResultData;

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

public class NetWorksProduction extends RetrofitUtilsProduction {
    /**
     * 记录所有请求的tag对应的Disposable
     */
    private static Map<Object, Disposable> call=new HashMap<>();
    /**
     * Created once at class load from this class's Retrofit instance and shared by every request
     * method below.
     */
    protected static final NetService service=getRetrofit().create(NetService.class);

    private static <T> void setSubscribe(Observable<ResultData<T>> observable, final NetCallBack<T> subscriber) {

        //线程订阅和接收处理
        OkHttp3Utils.getInstance().setCallBack(subscriber);
        // The callback is registered with OkHttp3Utils before subscribing, work runs on io threads
        // and results arrive on the main thread.
        observable.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .switchMap(new Function<ResultData<T>, ObservableSource<ResultData<T>>>() {
                    @Override
                    public ObservableSource<ResultData<T>> apply(ResultData<T> tResultData) throws Exception {
                        // Passes each ResultData through unchanged to the callback.
                        return Observable.just(tResultData);
                    }
                })
                .subscribe(subscriber);

        // Recorded after subscribe so the Disposable obtained on subscription is available.
        addNetTag(subscriber);
    }

    private static <T> void setSubscribe2(Observable<T> observable, final BaseNetCallBack<T> subscriber) {

        //线程订阅和接收处理
        OkHttp3Utils.getInstance().setCallBack(subscriber);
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
        // A null tag or Disposable leaves the request unrecorded, and a repeated tag overwrites
        // the earlier Disposable.
        if(tag!=null && disposable!=null){
            call.put(tag,disposable);
        }
    }

    /**
     * 取消某个请求
     * @param tag 该请求所对应的tag
     */
    public static void cancel(Object tag) {
        Disposable disposable=call.get(tag);
        // The entry is dropped even if it was already disposed; a tag that was never recorded is a
        // no-op.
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
        setSubscribe2(service.get(url,queryMap),callBack);
    }

    /**
     * post请求
     * @param callback
     */
    public static void post(String url,  Map<String, String> formMap, final BaseNetCallBack<ResponseBody> callback) {
        // The form map entries are sent as the body fields of a POST to the given URL.
        setSubscribe2(service.post(url,formMap),callback);
    }

    /**
     *刷新token
     * @param callback
     */
    public static void getRefreshToken(String access_token, String refresh_token,final NetCallBack<RefreshTokenResp> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token",access_token);
        map.put("refresh_token", refresh_token);
        String json = new Gson().toJson(map);
        // Sends both tokens as one JSON object, for example
        // {"access_token":"a","refresh_token":"r"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        setSubscribe(service.getRefreshToken(body),callback);
    }
}
