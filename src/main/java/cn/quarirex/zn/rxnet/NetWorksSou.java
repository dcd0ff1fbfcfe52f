/*
 * Sends the app's network requests through one Retrofit service proxy and delivers each result to
 * a callback subscriber on the Android main thread. Most request methods build a body, either as a
 * single-quoted JSON-like string made with String.format or as a map or bean that Gson turns into
 * JSON. They then call the matching service method and hand the resulting Observable to
 * setSubscribe or setSubscribe2. Both helpers first register the subscriber with the shared
 * OkHttp3Utils instance, run the request on the io scheduler and observe on the main thread. They
 * then record the subscriber's tag and disposable in a static map, which cancel(tag) and
 * cancelAll() later dispose.
 */
package cn.quarirex.zn.rxnet;

import android.util.Log;

import cn.quarirex.zn.app.MyApplication;
import cn.quarirex.zn.bean.AgreementBean;
import cn.quarirex.zn.bean.AttrSelData;
import cn.quarirex.zn.bean.AttrSelListData;
import cn.quarirex.zn.bean.BankInfo;
import cn.quarirex.zn.bean.ChangePasswordBean;
import cn.quarirex.zn.bean.CheckPwd;
import cn.quarirex.zn.bean.JianSiBean;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.LoginKeyInfo;
import cn.quarirex.zn.bean.ProDuctData;
import cn.quarirex.zn.bean.ProductDecBean;
import cn.quarirex.zn.bean.ProductOfferChartResp;
import cn.quarirex.zn.bean.ProductOfferData;
import cn.quarirex.zn.bean.ProtoBean;
import cn.quarirex.zn.bean.QuotationCountryResp;
import cn.quarirex.zn.bean.QuotationResp;
import cn.quarirex.zn.bean.QuotationXJZSDetailResp;
import cn.quarirex.zn.bean.QuotationXJZSRespList;
import cn.quarirex.zn.bean.RefreshTokenResp;
import cn.quarirex.zn.bean.RequstParentBean;
import cn.quarirex.zn.bean.ResultData;
import cn.quarirex.zn.bean.ShopBean;
import cn.quarirex.zn.bean.SouSuoBean;
import cn.quarirex.zn.bean.SwitchShowList;
import cn.quarirex.zn.bean.TabInfo;
import cn.quarirex.zn.bean.TestBean;
import cn.quarirex.zn.bean.ToUpdateBean;
import cn.quarirex.zn.bean.UserInfoBean;
import cn.quarirex.zn.bean.XianhuoBean;
import cn.quarirex.zn.bean.pricediffers.PricedDataBean;
import cn.quarirex.zn.common.KeyValueResp;
import cn.quarirex.zn.rxnet.utils.LogUtil;
import cn.quarirex.zn.utils.Utils;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class NetWorksSou extends RetrofitUtilsSou {
    /**
     * Built once when the class loads, from the Retrofit instance the parent class supplies. Every
     * request method below calls through this one proxy.
     */
    protected static final NetService service = getRetrofit().create(NetService.class);
    /**
     * 当多接口同时请求时以HashMap管理 统一销毁请求
     */
    private static Map<Object, Disposable> call = new HashMap<>();

    /**
     * Handles requests whose payload arrives wrapped in ResultData. The subscriber is passed to
     * subscribe as the Observer, so it receives each ResultData on the main thread.
     */
    private static <T> void setSubscribe(Observable<ResultData<T>> objectObservable, NetCallBack<T> rxSubscriber) {
        //set Retrofit 失败回调
        OkHttp3Utils.getInstance().setCallBack(rxSubscriber);
        // subscribeOn(io) runs the network call on an io thread and unsubscribeOn(io) runs
        // disposal there too. observeOn(mainThread) moves every emission and error to the Android
        // main thread before the subscriber sees it.
        objectObservable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap((new Function<ResultData<T>, ObservableSource<ResultData<T>>>() {
                    @Override
                    public ObservableSource<ResultData<T>> apply(ResultData<T> ResultData) throws Exception {
                        // Re-emits the same ResultData unchanged. Because just() completes at
                        // once, switchMap never drops a value here.
                        return Observable.just(ResultData);
                    }
                })).subscribe(rxSubscriber);
        // Registration follows subscribe, so the subscriber's disposable is read after the
        // subscription has started. The tag map then lets cancel(tag) stop this request.
        addNetTag(rxSubscriber);
    }

    /**
     * Uses the same scheduling as setSubscribe but without the switchMap step, so the subscriber
     * receives the emitted type T as is, for example the raw ResponseBody from get and post.
     */
    private static <T> void setSubscribe2(Observable<T> objectObservable, BaseNetCallBack<T> rxSubscriber) {
        //set Retrofit 失败回调
        OkHttp3Utils.getInstance().setCallBack(rxSubscriber);
        objectObservable.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxSubscriber);
        addNetTag(rxSubscriber);
    }


    /**
     * 同一界面多请求的情况 可以统一处理
     *
     * @param rxSubscriber
     */
    private static void addNetTag(BaseNetCallBack rxSubscriber) {
        Object tag = rxSubscriber.getTag();
        Disposable disposable = rxSubscriber.getDisposable();
        // Only a subscriber with both a tag and a disposable is tracked. A second request with the
        // same tag replaces the stored entry, so a later cancel(tag) disposes only the newest one.
        if (tag != null
                && disposable != null) {
            call.put(tag, disposable);
        }
    }

    /**
     * Stops the request registered under tag, if there is one. An unknown tag finds nothing and
     * the call does nothing.
     */
    public static void cancel(Object tag) {
        Disposable disposable = call.get(tag);
        // The entry is removed before disposing, so the map drops it even when the disposable was
        // already disposed or was never stored.
        call.remove(tag);
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing is skipped for an already disposed subscription, so calling cancel twice
            // with the same tag is harmless.
            disposable.dispose();
        }
    }

    /**
     * Cancels, at the OkHttp level, every queued and running call on the OkHttp3Utils client,
     * tagged or not. It then disposes and forgets every tracked subscription.
     */
    public static void cancelAll() {
        // Inside these loops the variable named call hides the static map; after them, call is the
        // map again.
        for (Call call : OkHttp3Utils.getInstance().getOkHttpClient().dispatcher().queuedCalls()) {
            // Queued calls are cancelled first, then running ones. Each URL is logged before its
            // call is cancelled.
            LogUtil.i("取消的请求" + call.request().url());
            call.cancel();
        }
        for (Call call : OkHttp3Utils.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
            LogUtil.i("取消的请求" + call.request().url());
            call.cancel();
        }

        // Removing through the iterator rather than the map keeps the HashMap iteration valid. The
        // map is empty when the loop ends.
        Iterator<Map.Entry<Object, Disposable>> iterator = call.entrySet().iterator();
        while (iterator.hasNext()) {
            Disposable value = iterator.next().getValue();
            iterator.remove();
            if (value != null && !value.isDisposed()) {
                value.dispose();
            }
        }
    }

    /**
     * Calls the service's generic get with any url and parameter map and passes the body on
     * unparsed, through setSubscribe2.
     */
    public static void get(String url, Map<String, String> maps, BaseNetCallBack<ResponseBody> rxSubscriber) {
        Observable<ResponseBody> resultDataObservable = service.get(url, maps);
        setSubscribe2(resultDataObservable, rxSubscriber);
    }

    /**
     * Same as get, but through the service's post method. The caller's map is handed over as it
     * is.
     */
    public static void post(String url, Map<String, String> maps, BaseNetCallBack<ResponseBody> rxSubscriber) {
        Observable<ResponseBody> resultDataObservable = service.post(url, maps);
        setSubscribe2(resultDataObservable, rxSubscriber);
    }

    public static void testNet(NetCallBack<TestBean> rxSubscriber) {
        // The request text is a fixed literal with single-quoted keys and values, so this method
        // takes no caller input.
        String params1 = "{'active':true,'id':'673336180433408','processTag':true}";
        Observable<ResultData<TestBean>> resultDataObservable = service.testNet(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*获取店铺分类信息*/
    public static void getShopDate(NetCallBack<ShopBean> rxSubscriber) {
        // A fixed literal like testNet's, with its own fixed id and no caller input.
        String params1 = "{'active':true,'id':'1392378540425752576','processTag':true}";
        Observable<ResultData<ShopBean>> resultDataObservable = service.getShopDate(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*国家数据列表*/
    public static void getCountryData(NetCallBack<List<KeyValueResp>> rxSubscriber) {
        // getBreedData below sends this same fixed text. Only the service method it calls differs.
        String params1 = "{'active':true,'processTag':true,'marketId':'000'}";
        Observable<ResultData<List<KeyValueResp>>> resultDataObservable = service.getCountryData(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*品种数据列表*/
    public static void getBreedData(NetCallBack<List<KeyValueResp>> rxSubscriber) {
        String params1 = "{'active':true,'processTag':true,'marketId':'000'}";
        Observable<ResultData<List<KeyValueResp>>> resultDataObservable = service.getBreedData(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*首页--现货*/
    public static void getQuotationProductOfferData(String variety, String cityId, String startQuoteDate, String endQuoteDate, int pageNumber, String searchContent, NetCallBack<XianhuoBean> rxSubscriber) {
        // Each argument is placed with %s. For example, pageNumber 3 becomes 'pageNumber':3 as a
        // bare number, while pageSize is always 10 and searchRange and marketId are fixed. A null
        // string argument is written as the text null, as in 'cityId':'null'.
        String params1 = String.format("{'variety':'%s','cityId':'%s','startQuoteDate':'%s','endQuoteDate':'%s','pageNumber':%s,'pageSize':10,'searchContent':'%s','searchRange':'ALL','marketId':'000'}", variety, cityId, startQuoteDate, endQuoteDate, pageNumber, searchContent);
        Observable<ResultData<XianhuoBean>> resultDataObservable = service.getQuotationProductOfferData(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*底部--全国--*/
    public static void getQuanguoProductOfferData(String marketType, NetCallBack<List<QuotationCountryResp>> rxSubscriber) {
        // The body always carries the fixed marketType 'spot'. This method and the market methods
        // after it differ only in that literal, the service method they call and the response
        // type.
        String params = "{'marketType':'spot'}";
        Observable<ResultData<List<QuotationCountryResp>>> resultDataObservable = service.getQuanguoProductOfferData(params);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    public static void getTangzhiProductOfferData(String marketType, NetCallBack<List<QuotationResp>> rxSubscriber) {
        String params = "{'marketType':'bloc'}";
        Observable<ResultData<List<QuotationResp>>> resultDataObservable = service.getTangzhiProductOfferData(params);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*底部--加工--*/
    public static void getJiagongProductOfferData(String marketType, NetCallBack<List<QuotationResp>> rxSubscriber) {
        String params = "{'marketType':'machining'}";
        Observable<ResultData<List<QuotationResp>>> resultDataObservabl = service.getJiagongProductOfferData(params);
        setSubscribe(resultDataObservabl, rxSubscriber);
    }

    /*底部--淀粉--*/
    public static void getDianeFenProductOfferData(String marketType, NetCallBack<List<QuotationResp>> rxSubscriber) {
        String params = "{'marketType':'starch'}";
        Observable<ResultData<List<QuotationResp>>> resultDataObservable = service.getDianeFenProductOfferData(params);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*底部--国际--*/
    public static void getGuojiProductOfferData(String marketType, NetCallBack<List<QuotationCountryResp>> rxSubscriber) {
        // Sends 'international' and, like getQuanguoProductOfferData, decodes a list of
        // QuotationCountryResp. Most of the other market methods decode QuotationResp lists.
        String params = "{'marketType':'international'}";
        Observable<ResultData<List<QuotationCountryResp>>> resultDataObservable = service.getGuojiProductOfferData(params);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*底部--江苏全国*/
    public static void getJSQuanGuoProductOfferData(String marketType, NetCallBack<List<QuotationResp>> rxSubscriber) {
        // getJSXianJanProductOfferData and getJSShengSiProductOfferData send this same 'jssr'
        // body, but they call different service methods and decode different types.
        String params = "{'marketType':'jssr'}";
        Observable<ResultData<List<QuotationResp>>> resultDataObservable = service.getJSQuanGuoProductOfferData(params);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*底部--江苏鲜场*/
    public static void getJSXianJanProductOfferData(String marketType, NetCallBack<QuotationXJZSRespList> rxSubscriber) {
        String params = "IOT-ORDER-SERVER/iotIndex/getUnitPriceByManorAddress.magpie";
        String params1 = "{'marketType':'jssr'}";
        // Unlike its neighbours, this call passes two strings: the path-style text first and the
        // JSON-like body second, in the order the service method takes them.
        Observable<ResultData<QuotationXJZSRespList>> resultDataObservable = service.getJSXianJanProductOfferData(params, params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*底部--江苏生飼*/
    public static void getJSShengSiProductOfferData(String marketType, NetCallBack<JianSiBean> rxSubscriber) {
        // Decodes a single JianSiBean rather than a list.
        String params = "{'marketType':'jssr'}";
        Observable<ResultData<JianSiBean>> resultDataObservable = service.getJSShengSiProductOfferData(params);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*底部--印度*/
    public static void getJSYinDuProductOfferData(String marketType, NetCallBack<List<QuotationResp>> rxSubscriber) {
        String params = "{'marketType':'india'}";
        Observable<ResultData<List<QuotationResp>>> resultDataObservable = service.getJSYinDuProductOfferData(params);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*获取现货详情*/
    public static void getProductDecData(String productId, NetCallBack<ProductOfferData> rxSubscriber) {
        // productId is quoted under id, together with the fixed active and processTag flags.
        String params1 = String.format("{'active':true,'processTag':true,'id':'%s'}", productId);
        Observable<ResultData<ProductOfferData>> resultDataObservable = service.getProductDecData(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    public static void getProductDecChartData(String productId, String dateRange, NetCallBack<ProductOfferChartResp> rxSubscriber) {
        // dateRange is sent under the key range and productId under id, both quoted as strings.
        String params1 = String.format("{'active':true,'processTag':true,'id':'%s','range':'%s'}", productId, dateRange);
        Observable<ResultData<ProductOfferChartResp>> resultDataObservable = service.getProductDecChartData(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*获取鲜场详情*/
    public static void getQuotationXJZSDetailData(String productId, NetCallBack<QuotationXJZSDetailResp> rxSubscriber) {
        // The productId argument is sent under the key areaAddressCode, not under id.
        String params1 = String.format("{'active':true,'processTag':true,'areaAddressCode':'%s'}", productId);
        Observable<ResultData<QuotationXJZSDetailResp>> resultDataObservable = service.getQuotationXJZSDetailData(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /**
     * 获取密钥key
     *
     * @param userName
     */
    public static void getLoginKey(String userName, NetCallBack<LoginKeyInfo> rxSubscriber) {
        // userName is placed between single quotes, so a null name is sent as 'null'.
        String params1 = String.format("{'active':true,'processTag':true,'userName':'%s'}", userName);
        Observable<ResultData<LoginKeyInfo>> resultDataObservable = service.getLoginKey(params1);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /**
     * 用户登录
     *
     * @param userKey
     * @param password
     * @param rxSubscriber
     */
    public static void login(String userKey, String password, NetCallBack<LoginData> rxSubscriber) {
        // From here on, bodies are built as a map that Gson turns into real JSON with double
        // quotes. A HashMap gives no key order, so the order of keys in the body can vary.
        Map<String, String> params = new HashMap<>();
        params.put("loginType", "json");
        params.put("userKey", userKey);
        params.put("password", password);
        // By default Gson leaves out map entries whose value is null, so a null userKey or
        // password is dropped from the body rather than sent.
        String json1 = new Gson().toJson(params);
        // The media type names UTF-8, so non-ASCII text such as Chinese is encoded as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<LoginData>> resultDataObservable = service.loginUseKey(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /**
     * 自动登录
     *
     * @param mobile
     * @param code
     * @param rxSubscriber
     */
    public static void SilentLogin(String mobile, String code, String marketId, NetCallBack<LoginData> rxSubscriber) {
        // Sends mobile, code and marketId as JSON. Here marketId comes from the caller rather than
        // being a fixed value.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("marketId", marketId);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);


        Observable<ResultData<LoginData>> resultDataObservable = service.getSilentLogin(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /**
     * 修改密码接口
     *
     * @param userId
     * @param oldPwd
     * @param newPwd
     * @param rxSubscriber
     */
    public static void ChangePasswording(String userId, String oldPwd, String newPwd, NetCallBack<ChangePasswordBean> rxSubscriber) {
        // The old and the new password are sent together in one JSON body with the user id.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("oldPwd", oldPwd);
        params.put("newPwd", newPwd);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);


        Observable<ResultData<ChangePasswordBean>> resultDataObservable = service.getchangepassword(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     * @param bizType  业务类别
     * @param rxSubscriber
     */
    public static void getMsgCode(String phone, String bizType, NetCallBack<Void> rxSubscriber) {

        // The callback is typed Void, so no payload object is expected back.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("bizType", bizType);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);

        Observable<ResultData<Void>> resultDataObservable = service.getMsgCode(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /**
     * /校验短信验证码
     *
     * @param phone
     * @param bizType
     * @param rxSubscriber
     */
    public static void checkedMsgCode(String phone, String bizType,String code, NetCallBack<CheckPwd> rxSubscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("bizType", bizType);
        // Uses the same phone and bizType keys as getMsgCode, plus the code to check. The reply is
        // decoded as CheckPwd.
        params.put("code", code);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);

        Observable<ResultData<CheckPwd>> resultDataObservable = service.checkedMsgCode(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }



    public static void findPwd(String phone, String loginPwd,String checkToken, NetCallBack<Void> rxSubscriber) {

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // The loginPwd argument is sent under the key newloginPwd, next to phone and checkToken.
        params.put("newloginPwd", loginPwd);
        params.put("checkToken", checkToken);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);

        Observable<ResultData<Void>> resultDataObservable = service.findPwd(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /**
     * 刷新的token
     */
    public static void getRefreshToken(String token, String refresh_token, NetCallBack<RefreshTokenResp> rxSubscriber) {
        Map<String, String> params = new HashMap<>();
        // The current token is sent under access_token and the refresh token under refresh_token.
        params.put("access_token", token);
        params.put("refresh_token", refresh_token);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);

        Observable<ResultData<RefreshTokenResp>> resultDataObservable = service.getRefreshToken(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);

    }

    /**
     * 注册接口是否需要更改
     */
    public static void register(String phone, String loginPwd, String userTyp, String code, NetCallBack<Void> rxSubscriber) {
        Map<String, String> params = new HashMap<>();
        // The parameter names differ from the keys: phone goes out as mobile and userTyp as
        // userType.
        params.put("mobile", phone);
        params.put("loginPwd", loginPwd);
        params.put("userType", userTyp);
        params.put("code", code);

        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);

        Observable<ResultData<Void>> resultDataObservable = service.register(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }
    /*提交认证信息*/
    public static void commintAuth(Map<String,String> maps, String phone, NetCallBack<Void> rxSubscriber) {
        // The caller's map is serialized exactly as given, so the body holds only its entries.
        String json1 = new Gson().toJson(maps);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<Void>> resultDataObservable = service.commintAuth(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }
    /*获取交易大厅分组标题信息*/
    public static void shopGroupsData( NetCallBack<List<TabInfo>> rxSubscriber) {
        Map<String, String> params = new HashMap<>();
        // Both values are fixed, so every call requests the same group list.
        params.put("type", "groupDynamicPath");
        params.put("code", "ZNH.APP.BLOCK.MALLGOODS.RK.GroupPath");
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<List<TabInfo>>> resultDataObservable = service.shopGroupsData(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    public static void getGroupSwitch(NetCallBack<List<SwitchShowList>> rxSubscriber) {
        Map<String, String> params = new HashMap<>();
        // Same request shape as shopGroupsData, with type switchShow and its own fixed code.
        params.put("type", "switchShow");
        params.put("code", "ZNH.APP.MallGoodsDetail.SwitchShow");
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<List<SwitchShowList>>> resultDataObservable = service.getGroupSwitch(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*获取交易大厅数据*/
    public static void searchGoods(Map<String, Object> params, NetCallBack<ProDuctData> rxSubscriber) {
        // With null params nothing is sent, and rxSubscriber is neither subscribed nor registered,
        // so none of its callbacks run.
        if (params!=null){
            String json1 = new Gson().toJson(params);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
            Observable<ResultData<ProDuctData>> resultDataObservable = service.searchGoods(requestBody);
            setSubscribe(resultDataObservable, rxSubscriber);
        }
    }
    /*获取价差类型*/

    public static void  getPricedifferences( NetCallBack<PricedDataBean> rxSubscriber){
        Map<String, Object> params = new HashMap<>();
        // The map holds Object values, so these go out as JSON numbers, giving a body like
        // {"pageNumber":1,"pageSize":10,"sortType":10} up to key order.
        params.put("pageNumber", 1);
        params.put("pageSize", 10);
        params.put("sortType", 10);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        // Logs the full JSON body at error level under the tag json1 before sending.
        Log.e("json1", json1);

            Observable<ResultData<PricedDataBean>> resultDataObservable = service.getPricedifference(requestBody);
            setSubscribe(resultDataObservable, rxSubscriber);

    }

    public static void querySearchattrSelmap(RequstParentBean parentBean, NetCallBack<AttrSelData> rxSubscriber){
        if (parentBean!=null){
            // Gson serializes the bean's fields by reflection. A null bean sends nothing and
            // leaves rxSubscriber unsubscribed.
            String json1 = new Gson().toJson(parentBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
            Observable<ResultData<AttrSelData>> resultDataObservable = service.querySearchattrSelmap(requestBody);
            setSubscribe(resultDataObservable, rxSubscriber);
        }

    }

    public static void querySearchAttrrefselItem(String bid,String did,NetCallBack<AttrSelListData> rxSubscriber){
        Map<String, String> params = new HashMap<>();
        params.put("searchProjectCode", bid);
        // did is appended to a fixed prefix: did "12" gives refProjectCode.mgtVarietyCode.12.
        params.put("refProjectCode", "refProjectCode.mgtVarietyCode."+did);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
            Observable<ResultData<AttrSelListData>> resultDataObservable = service.querySearchAttrrefselItem(requestBody);
            setSubscribe(resultDataObservable, rxSubscriber);
    }
    /*商品详情*/
    public static void queryGoodsDetail(String id,String postion,NetCallBack<ProductDecBean> rxSubscriber){
        Map<String, String> params = new HashMap<>();
        // postion is sent as showRuleCode alongside the goods id.
        params.put("showRuleCode", postion);
        params.put("id", id);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<ProductDecBean>> resultDataObservable = service.queryGoodsDetail(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*提交认证信息*/
    public static void oauthUserStep(String authWay,String authAmount, String phone, NetCallBack<Void> rxSubscriber) {
        // Posts authAmount and authWay to the same service method that commintAuth uses.
        Map<String, String> params = new HashMap<>();
        params.put("authAmount", authAmount);
        params.put("authWay", authWay);

        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<Void>> resultDataObservable = service.commintAuth(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*认证 获取银行信息接口*/
    public static void getDictitemSelect(String bankNum, String UID, NetCallBack<List<BankInfo>> rxSubscriber){
        Map<String, String> params = new HashMap<>();
        // bankNum is sent as dictCode, the only key in the body.
        params.put("dictCode", bankNum);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<List<BankInfo>>> resultDataObservable = service.getDictitemSelect(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }
    /*获取协议节点*/
    public static void querySignProtocol(NetCallBack<ProtoBean> rxSubscriber){
        Map<String, Object> params = new HashMap<>();
        // Gson writes a String array as a JSON array, so the body becomes
        // {"nodeTypeList":["REGISTER","CERTIFICATION"],"marketId":"DF"} up to key order.
        params.put("nodeTypeList", new String[]{"REGISTER", "CERTIFICATION"});
        params.put("marketId","DF");

        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<ProtoBean>> resultDataObservable = service.querySignProtocol(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);

    }
    /*获取协议内容*/
    public static void queryAgreement(String dataID,String proId, NetCallBack<AgreementBean> rxSubscriber){
        Map<String, Object> params = new HashMap<>();
        params.put("marketId", dataID);
        params.put("agreementType","AGREEMENT");
        // proId is wrapped in a one-element array, so proId "5" gives "protocolIds":["5"]. dataID
        // goes out as marketId.
        params.put("protocolIds",new String[]{proId});
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<AgreementBean>> resultDataObservable = service.queryAgreement(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*获取账号信息*/
    public static void getUserInfo(String token, NetCallBack<UserInfoBean> rxSubscriber) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Observable<ResultData<UserInfoBean>> resultDataObservable = service.getUserInfo(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*获取更新信息*/
    public static void getToUpdates(NetCallBack<ToUpdateBean> rxSubscriber) {
        // softVersion is the installed app's version; every other field is a fixed literal.
        Map<String, String> params = new HashMap<>();
        params.put("deviceSystemType", "android");
        params.put("softNo", "dazong_cs_app");
        params.put("softVersion", Utils.getVersionName(MyApplication.context));
        params.put("deviceSystemVersion", "14.5");
        params.put("deviceBrandDeviceCode", "android");
        params.put("deviceBrandCode", "android");
        params.put("userNo", "");
        params.put("token", "");
        params.put("imei", "3DE92120-7ED4-4207-A085-94F9D2648A2C");
        params.put("channelId", "App");
        params.put("plantformId", "zn");
        params.put("cityId", "100");
        params.put("deviceBrandOSVersion", "android");
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        // Logs the update request body, including the installed version, at error level before
        // sending.
        Log.e("json1", json1);
        Observable<ResultData<ToUpdateBean>> resultDataObservable = service.getToUpdate(requestBody);
        setSubscribe(resultDataObservable, rxSubscriber);
    }

    /*获取搜索内容*/
    public static void getSouSuos(String name,String bannerName,String pinzhongCode, NetCallBack<SouSuoBean> rxSubscriber) {
        Map<String, String> params = new HashMap<>();
        // The paging values are strings, so Gson writes "currentNo":"1" and "pageSize":"10" as
        // JSON strings rather than numbers.
        params.put("currentNo", "1");
        params.put("pageSize", "10");
        params.put("searchProjectCode", bannerName);
        params.put("showRuleCode", pinzhongCode);
        params.put("keyWordBox", name);
        String json1 = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json1);
        Log.e("json1", json1);
        Observable<ResultData<SouSuoBean>> resultDataObservable = service.getSouSuo(requestBody);
        // This search goes through setSubscribe2, so the ResultData reaches the subscriber without
        // the switchMap step. Threading and tag registration are the same as in setSubscribe.
        setSubscribe2(resultDataObservable, rxSubscriber);
    }


}
