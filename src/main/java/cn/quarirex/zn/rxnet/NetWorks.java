/*
 * Wraps a Retrofit NetService in static request methods that turn caller arguments into a request
 * and deliver the reply to a caller-supplied callback on the Android main thread, with network
 * work on the RxJava IO scheduler. Most methods build their parameters as a JSON string, either
 * with Gson or as a literal, and pass it as a string argument or wrapped in an application/json
 * RequestBody. Each resulting Observable goes through setSubscribe or setSubscribe2. Both helpers
 * store the callback's Disposable in a static map keyed by the callback's tag, which cancel and
 * cancelAll later read to stop requests; cancelAll also cancels every queued and running call on
 * the OkHttp dispatcher.
 */
package cn.quarirex.zn.rxnet;

import android.util.Log;

import cn.quarirex.zn.PresellBean;
import cn.quarirex.zn.bean.AgreementBean;
import cn.quarirex.zn.bean.AttrSelData;
import cn.quarirex.zn.bean.AttrSelListData;
import cn.quarirex.zn.bean.AuthInfo;
import cn.quarirex.zn.bean.BankInfo;
import cn.quarirex.zn.bean.ChangePasswordBean;
import cn.quarirex.zn.bean.CheckPwd;
import cn.quarirex.zn.bean.HomeBean;
import cn.quarirex.zn.bean.IndexBean;
import cn.quarirex.zn.bean.IsPasswordBean;
import cn.quarirex.zn.bean.JianSiBean;
import cn.quarirex.zn.bean.LoginData;
import cn.quarirex.zn.bean.LoginKeyInfo;
import cn.quarirex.zn.bean.MineBean;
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
import cn.quarirex.zn.bean.SetingBean;
import cn.quarirex.zn.bean.ShopBean;
import cn.quarirex.zn.bean.SouSuoBean;
import cn.quarirex.zn.bean.SwitchShowList;
import cn.quarirex.zn.bean.TestBean;
import cn.quarirex.zn.bean.ToUpdateBean;
import cn.quarirex.zn.bean.UserInfoBean;
import cn.quarirex.zn.bean.XianhuoBean;
import cn.quarirex.zn.bean.pricediffers.PricedDataBean;
import cn.quarirex.zn.common.KeyValueResp;
import cn.quarirex.zn.rxnet.utils.LogUtil;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds no instance state; every member is static, and the Retrofit instance comes from the
 * inherited getRetrofit(), so callers use the class directly (for example
 * NetWorks.getUserInfo(cb)) rather than creating it.
 */
public class NetWorks extends RetrofitUtils {

    /**
     * Maps a callback's tag to the Disposable of its subscription so a screen can stop its own
     * requests by tag. It is a plain HashMap keyed by equals/hashCode, so a second request with an
     * equal tag overwrites the first entry, and cancel(tag) then reaches only the newer
     * subscription.
     */
    private static Map<Object, Disposable> call = new HashMap<>();

    /**
     * Created once, when the class is initialised, from the Retrofit instance supplied by
     * RetrofitUtils; every request method below calls through this single proxy.
     */
    protected static final NetService service = getRetrofit().create(NetService.class);

    /**
     * Used for endpoints whose reply is wrapped in ResultData<T>. The callback is first handed to
     * the OkHttp3Utils singleton, then subscribed, and only after subscribe returns is its tag
     * registered. If that order changes so addNetTag runs before subscribe, the callback may have
     * no Disposable yet and the request could not be cancelled by tag.
     */
    private static <T> void setSubscribe(Observable<ResultData<T>> ovb, final NetCallBack<T> callBack) {
        OkHttp3Utils.getInstance().setCallBack(callBack);
        // The upstream request runs and is disposed on the IO scheduler, and emissions move to the
        // main thread before reaching the callback, so callback code may touch views. The
        // switchMap wraps each ResultData in Observable.just, so each value reaches the callback
        // unchanged.
        ovb.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).switchMap(new Function<ResultData<T>, ObservableSource<ResultData<T>>>() {
            @Override
            public ObservableSource<ResultData<T>> apply(ResultData<T> tResultData) throws Exception {
                return Observable.just(tResultData);
            }
        }).subscribe(callBack);

        // Runs after subscribe so that any Disposable the callback has obtained by now can be
        // stored under its tag.
        addNetTag(callBack);
    }

    /**
     * Same threading and tag registration as setSubscribe but without the switchMap step, and
     * typed by the raw emission T. That lets it carry ResponseBody streams from get and post, and
     * also ResultData streams: a NetCallBack<X> is accepted here as the callback for an
     * Observable<ResultData<X>>.
     */
    private static <T> void setSubscribe2(Observable<T> ovb, final BaseNetCallBack<T> callBack) {
        OkHttp3Utils.getInstance().setCallBack(callBack);
        ovb.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(callBack);

        addNetTag(callBack);
    }

    /**
     * Registers a request for later cancellation only when the callback has both a tag and a
     * Disposable. An untagged callback, or one whose Disposable is still null, is never stored, so
     * cancel and cancelAll cannot dispose it through the map.
     */
    private static void addNetTag(BaseNetCallBack callBack) {
        Object tag = callBack.getTag();
        Disposable disposable = callBack.getDisposable();
        if (tag != null && disposable != null) {
            call.put(tag, disposable);
        }
    }

    /**
     * 取消tag为mTag的Netcall
     *
     * @param mTag 请求的TAG
     */
    public static void cancel(Object mTag) {
        // Looks up the entry and then removes it whether or not one exists, so calling cancel
        // twice with the same tag is harmless. A null tag simply finds nothing in the HashMap.
        Disposable disposable = call.get(mTag);
        call.remove(mTag);
        // Disposes only a subscription that is still live; one that already completed or errored
        // is just dropped from the map.
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * Stops work at two levels. First every queued and then every running OkHttp call on the
     * shared client's dispatcher is cancelled, each URL being logged. Then every Disposable
     * tracked in the static map is disposed and the map is emptied.
     */
    public static void cancelAll() {
        // The loop variable named call shadows the static map field of the same name only inside
        // these two loops. After them, call again refers to the tag map.
        for (Call call : OkHttp3Utils.getInstance().getOkHttpClient().dispatcher().queuedCalls()) {
            LogUtil.i("取消的请求" + call.request().url());
            call.cancel();
        }
        for (Call call : OkHttp3Utils.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
            LogUtil.i("取消的请求" + call.request().url());
            call.cancel();
        }
        // Each entry is taken off through the iterator before its Disposable is disposed. Removing
        // through the iterator is what allows the map to be emptied during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Object, Disposable>> iterator = call.entrySet().iterator();
        while (iterator.hasNext()) {
            Disposable disposable = iterator.next().getValue();
            iterator.remove();
            if (disposable != null) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }


    }


    /**
     * Raw GET: the url and header map go straight to the service, and the unparsed ResponseBody
     * reaches the callback through setSubscribe2, so the caller must read and close the body
     * itself.
     */
    public static void get(String url, Map<String, String> header_map, final BaseNetCallBack<ResponseBody> mCallBack) {
        Observable<ResponseBody> get = service.get(url, header_map);
        setSubscribe2(get, mCallBack);
    }

    /**
     * Raw POST: like get, but the map supplies the request's form or field values as NetService
     * declares them, and the result again arrives as an unparsed ResponseBody.
     */
    public static void post(String url, Map<String, String> body, final BaseNetCallBack<ResponseBody> mCallBack) {
        Observable<ResponseBody> post = service.post(url, body);
        setSubscribe2(post, mCallBack);
    }

    /**
     * 测试请求
     */
    public static void testNet(NetCallBack<TestBean> mCallBack) {
        // Sends a fixed literal parameter string; nothing from the caller reaches the request
        // except the callback.
        Observable<ResultData<TestBean>> testBean = service.testNet("{'active':true,'id':'673336180433408','processTag':true}");
        setSubscribe(testBean, mCallBack);
    }

    /**
     * 主页数据
     */
    public static void getHomeModelDate(String modelCode, NetCallBack<HomeBean> mCallBack) {
        // A LinkedHashMap keeps insertion order, so Gson writes the keys as active, processTag,
        // id. For modelCode "42" the string sent is {"active":true,"processTag":true,"id":"42"}.
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("active", true);
        pars.put("processTag", true);
        pars.put("id", modelCode);
        // A new Gson is built on every call. The JSON is passed to the service as a plain string
        // argument, not wrapped in a RequestBody.
        String model = new Gson().toJson(pars);
        Observable<ResultData<HomeBean>> homeDate = service.getHomeModelDate(model);
        setSubscribe(homeDate, mCallBack);
    }

    /**
     * 首页商场数据
     */
    public static void getShopDate(NetCallBack<ShopBean> mCallBack) {
        // Sends a fixed literal parameter string, so every call requests the same page of data.
        Observable<ResultData<ShopBean>> homeDate = service.getShopDate("{'active':true,'id':'1392378540425752576','processTag':true}");
        setSubscribe(homeDate, mCallBack);
    }

    /**
     * 国家数据
     */
    public static void getCountryData(NetCallBack<List<KeyValueResp>> mCallBack) {
        // Country and breed lists (this and getBreedData) send identical literal strings and
        // differ only in which service method, and so which endpoint, they call.
        Observable<ResultData<List<KeyValueResp>>> data = service.getCountryData("{'active':true,'processTag':true,'marketId':'000'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 品种数据
     */
    public static void getBreedData(NetCallBack<List<KeyValueResp>> mCallBack) {
        Observable<ResultData<List<KeyValueResp>>> data = service.getBreedData("{'active':true,'processTag':true,'marketId':'000'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据
     */
    public static void getQuotationProductOfferData(String variety, String cityId, String startQuoteDate, String endQuoteDate,
                                                    int qupatePageNumber, String searchContent, NetCallBack<XianhuoBean> mCallBack) {
        // Order-preserving map holding the filter and paging fields. pageSize is fixed at 10, and
        // searchRange and marketId are constants, so only the variety, city, date range, page
        // number and search text vary between calls.
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("variety", variety);
        pars.put("cityId", cityId);
        pars.put("startQuoteDate", startQuoteDate);
        pars.put("endQuoteDate", endQuoteDate);
        // An int, so Gson writes it as a JSON number: page 3 becomes "pageNumber":3. The
        // string-based endpoints further down send their page fields quoted instead, as in
        // "currentNo":"1".
        pars.put("pageNumber", qupatePageNumber);
        pars.put("pageSize", 10);
        pars.put("searchContent", searchContent);
        pars.put("searchRange", "ALL");
        pars.put("marketId", "000");
        String model = new Gson().toJson(pars);
        Observable<ResultData<XianhuoBean>> data
                = service.getQuotationProductOfferData(model);

        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的全国价格行情
     */
    public static void getQuanguoProductOfferData(String marketType, NetCallBack<List<QuotationCountryResp>> mCallBack) {
        // This request and the five after it each send a fixed literal marketType; the body is the
        // same no matter what marketType argument the caller passes.
        Observable<ResultData<List<QuotationCountryResp>>> data
                = service.getQuanguoProductOfferData("{'marketType':'spot'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的糖制行情
     */
    public static void getTangzhiProductOfferData(String marketType, NetCallBack<List<QuotationResp>> mCallBack) {
        Observable<ResultData<List<QuotationResp>>> data
                = service.getTangzhiProductOfferData("{'marketType':'bloc'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的加工行情
     */
    public static void getJiagongProductOfferData(String marketType, NetCallBack<List<QuotationResp>> mCallBack) {
        Observable<ResultData<List<QuotationResp>>> data
                = service.getJiagongProductOfferData("{'marketType':'machining'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的淀粉行情
     */
    public static void getDianeFenProductOfferData(String marketType, NetCallBack<List<QuotationResp>> mCallBack) {
        Observable<ResultData<List<QuotationResp>>> data
                = service.getDianeFenProductOfferData("{'marketType':'starch'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的国际市场行情
     */
    public static void getGuojiProductOfferData(String marketType, NetCallBack<List<QuotationCountryResp>> mCallBack) {
        Observable<ResultData<List<QuotationCountryResp>>> data
                = service.getGuojiProductOfferData("{'marketType':'international'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的江苏大米全国市场
     */
    public static void getJSQuanGuoProductOfferData(String marketType, NetCallBack<List<QuotationResp>> mCallBack) {
        Observable<ResultData<List<QuotationResp>>> data
                = service.getJSQuanGuoProductOfferData("{'marketType':'jssr'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的江苏大米现金直收报价
     */
    public static void getJSXianJanProductOfferData(String marketType, NetCallBack<QuotationXJZSRespList> mCallBack) {
        // Unlike the sibling market queries, this service method also takes an endpoint path as
        // its first argument, passed before the literal body string.
        Observable<ResultData<QuotationXJZSRespList>> data
                = service.getJSXianJanProductOfferData(
                "IOT-ORDER-SERVER/iotIndex/getUnitPriceByManorAddress.magpie"
                , "{'marketType':'jssr'}");

        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的江苏大米省市县行情
     */
    public static void getJSShengSiProductOfferData(String marketType, NetCallBack<JianSiBean> mCallBack) {
        Observable<ResultData<JianSiBean>> data
                = service.getJSShengSiProductOfferData("{'marketType':'jssr'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 现货数据中的江苏大米印度行情
     */
    public static void getJSYinDuProductOfferData(String marketType, NetCallBack<List<QuotationResp>> mCallBack) {
        Observable<ResultData<List<QuotationResp>>> data
                = service.getJSYinDuProductOfferData("{'marketType':'india'}");
        setSubscribe(data, mCallBack);
    }

    /**
     * 行情行情卖家信息
     */
    public static void getProductDecData(String showInfId, NetCallBack<ProductOfferData> mCallBack) {
        // Same active/processTag/id layout as getHomeModelDate, with id set to the caller's
        // showInfId.
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("active", true);
        pars.put("processTag", true);
        pars.put("id", showInfId);
        String model = new Gson().toJson(pars);
        Observable<ResultData<ProductOfferData>> data
                = service.getProductDecData(model);
        setSubscribe(data, mCallBack);
    }

    /**
     * 行情行情价格走势
     */
    public static void getProductDecChartData(String id, String range, NetCallBack<ProductOfferChartResp> mCallBack) {
        // Adds range after id. Insertion order gives
        // {"active":true,"processTag":true,"id":…,"range":…}.
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("active", true);
        pars.put("processTag", true);
        pars.put("id", id);
        pars.put("range", range);
        String model = new Gson().toJson(pars);
        Observable<ResultData<ProductOfferChartResp>> data
                = service.getProductDecChartData(model);
        setSubscribe(data, mCallBack);
    }

    /**
     * 行情行情直收报价
     */
    public static void getQuotationXJZSDetailData(String areaAddressCode, NetCallBack<QuotationXJZSDetailResp> mCallBack) {
        // Keyed by areaAddressCode instead of id; a null code becomes a null value in the map,
        // which Gson leaves out of the JSON by default.
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("active", true);
        pars.put("processTag", true);
        pars.put("areaAddressCode", areaAddressCode);
        String model = new Gson().toJson(pars);
        Observable<ResultData<QuotationXJZSDetailResp>> data
                = service.getQuotationXJZSDetailData(model);
        setSubscribe(data, mCallBack);
    }

    /**
     * 登录
     */
    public static void getLoginKey(String userName, NetCallBack<LoginKeyInfo> mCallBack) {
        // First login step: only the user name is sent, and the LoginKeyInfo returned feeds the
        // userKey argument of login.
        Map<String, Object> pars = new LinkedHashMap<>();
        pars.put("active", true);
        pars.put("processTag", true);
        pars.put("userName", userName);
        String model = new Gson().toJson(pars);
        Observable<ResultData<LoginKeyInfo>> data
                = service.getLoginKey(model);
        setSubscribe(data, mCallBack);
    }

    /**
     * 第二部login
     */
    public static void login(String userKey, String password, NetCallBack<LoginData> mCallBack) {
        // A raw HashMap, so the three keys come out in an unspecified order; the server therefore
        // has to read them by name. loginType is always the constant "json".
        Map map = new HashMap();
        map.put("loginType", "json");
        map.put("userKey", userKey);
        map.put("password", password);
        Gson gson = new Gson();
        String Json = gson.toJson(map);
        // The body is sent as JSON with an explicit UTF-8 charset. This media type string has no
        // space after the semicolon, unlike the other methods, and MediaType.parse accepts both
        // forms.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Json);

        Observable<ResultData<LoginData>> data = service.loginUseKey(body);
        setSubscribe(data, mCallBack);
    }

    /**
     * 获取登录id
     */
    public static void SilentLogin(String username, String password, NetCallBack<LoginData> callback) {
        // Maps the username argument to "mobile" and the password argument to "code", and adds the
        // constant regSource "18", which getMsgCode also sends.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", username);
        map.put("code", password);
        map.put("regSource", "18");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<LoginData>> data = service.getSilentLogin(body);
        setSubscribe(data, callback);
    }

    /**
     * 得到登陆id
     */

    public static void TheLoginIds(String logins, NetCallBack<LoginData> callback) {
        // The same logins value is sent under both customerId and userId.
        Map<String, String> map = new HashMap<>();
        map.put("customerId", logins);
        map.put("userId", logins);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<LoginData>> data = service.getTheLoginId(body);
        setSubscribe(data, callback);
    }

    /**
     * 修改密码
     */
    public static void ChangePasswording(String userName, String oldPwd, String newPwd, NetCallBack<ChangePasswordBean> callback) {
        // The userName argument is sent as accountId, together with the old and new passwords, in
        // one JSON body.
        Map<String, String> map = new HashMap<>();
        map.put("accountId", userName);
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<ChangePasswordBean>> data = service.getchangepassword(body);
        setSubscribe(data, callback);
    }

    /**
     * 设置密码
     */
    public static void SetThePasswording(String userName, String newPwd, NetCallBack<SetingBean> callback) {
        // Same accountId key as ChangePasswording but with no old password, so it serves accounts
        // for which only a new one is being set.
        Map<String, String> map = new HashMap<>();
        map.put("accountId", userName);
        map.put("newPwd", newPwd);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<SetingBean>> data = service.setpassword(body);
        setSubscribe(data, callback);
    }

    /**
     * 获取验证码
     */
    public static void getMsgCode(String phone, String biz, NetCallBack<Void> call) {
        // The reply type is Void, so only the ResultData envelope matters to the callback. bizType
        // is passed through from the caller, and regSource is the same constant used in
        // SilentLogin.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("bizType", biz);
        map.put("regSource", "18");
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<Void>> data = service.getMsgCode(body);
        setSubscribe(data, call);
    }

    /**
     * 校验验证码
     */
    public static void checkedMsgCode(String phone, String bizType, String code, NetCallBack<CheckPwd> call) {
        // The phone and bizType sent here are expected to match those of the getMsgCode request
        // whose code is being checked. The reply, a CheckPwd, is what a caller would hold when it
        // later supplies findPwd's token argument.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("bizType", bizType);
        map.put("code", code);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<CheckPwd>> data = service.checkedMsgCode(body);
        setSubscribe(data, call);
    }

    /**
     * 找回密码
     */
    public static void findPwd(String mobile, String password, String token, NetCallBack<Void> call) {
        // The new password is sent under the key newloginPwd and the caller's token under
        // checkToken.
        Map<String, String> map = new HashMap<>();
        map.put("phone", mobile);
        map.put("newloginPwd", password);
        map.put("checkToken", token);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<Void>> data = service.findPwd(body);
        setSubscribe(data, call);
    }

    /**
     * 获取平台信息
     */
    public static void getAuthInfo(String editFlag, String token, NetCallBack<AuthInfo> call) {
        // The token travels inside the JSON body here, next to editFlag.
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("editFlag", editFlag);
        parmMap.put("token", token);
        Gson gson = new Gson();
        String json = gson.toJson(parmMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<AuthInfo>> data = service.getAuthInfo(body);
        setSubscribe(data, call);
    }

    /**
     * 刷新token
     */
    public static void getRefreshToken(String access_token, String refresh_token, NetCallBack<RefreshTokenResp> call) {
        // Both tokens are sent in the JSON body under snake_case keys.
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("access_token", access_token);
        parmMap.put("refresh_token", refresh_token);
        Gson gson = new Gson();
        String json = gson.toJson(parmMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<RefreshTokenResp>> data = service.getRefreshToken(body);
        setSubscribe(data, call);
    }

    /**
     * 注册
     */
    public static void register(String userName, String loginPwd, String userType, String code, NetCallBack<Void> call) {
        // mobile, loginPwd, userType and code all come from the caller.
        Map<String, String> parmMap = new HashMap<>();
        // The caller's userName is sent under the key mobile.
        parmMap.put("mobile", userName);
        parmMap.put("loginPwd", loginPwd);
        parmMap.put("userType", userType);
        parmMap.put("code", code);
        Gson gson = new Gson();
        String json = gson.toJson(parmMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<Void>> data = service.register(body);
        setSubscribe(data, call);
    }

    /**
     * 提交认证
     */
    public static void commintAuth(Map<String, String> parmMap, NetCallBack<Void> call) {

        // The caller's map is serialised as given, with no null check. Gson turns a null map into
        // the text null, which is then sent as the body.
        Gson gson = new Gson();
        String json = gson.toJson(parmMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<Void>> data = service.commintAuth(body);
        setSubscribe(data, call);
    }

    /**
     * 获取开关列表
     */
    public static void getGroupSwitch(NetCallBack<List<SwitchShowList>> call) {
        // Both values are constants, so every call asks for the same switch group.
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("type", "switchShow");
        parmMap.put("code", "ZNH.APP.MallGoodsDetail.SwitchShow");
        Gson gson = new Gson();
        String json = gson.toJson(parmMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<List<SwitchShowList>>> data = service.getGroupSwitch(body);
        setSubscribe(data, call);
    }

    /**
     * 商品
     */
    public static void searchGoods(Map<String, Object> parms, NetCallBack<ProDuctData> call) {
        // A null map skips the request entirely: nothing is sent, and the callback is never
        // subscribed or invoked. The same holds in querySearchattrSelmap and getPresells.
        if (parms != null) {
            Gson gson = new Gson();
            String json = gson.toJson(parms);
            // Each body in these search-style methods is logged at error level under the tag json1
            // before it is sent.
            Log.e("json1", json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Observable<ResultData<ProDuctData>> data = service.searchGoods(body);
            setSubscribe(data, call);
        }
    }

    /**
     * 获取期订商品
     */
    public static void getPricedifferences(String currentNo, String sortType, NetCallBack<PricedDataBean> call) {
        // The body always asks for page 1 with 10 items, and only sortType comes from the caller.
        // With sortType "asc" Gson writes pageNumber 1, pageSize 10 and sortType "asc", in HashMap
        // order.
        Map<String, Object> pars = new HashMap<>();
        pars.put("pageNumber", 1);
        pars.put("pageSize", 10);
        pars.put("sortType", sortType);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<PricedDataBean>> data = service.getPricedifference(body);
        setSubscribe(data, call);
    }

    /**
     * 寄售仓库
     */
    public static void getConsignments(Map<String, Object> maps, NetCallBack<ProDuctData> call) {
        // Like commintAuth, serialises the caller's map without a null check, so a null map is
        // sent as the body null.
        Gson gson = new Gson();
        String json = gson.toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<ProDuctData>> data = service.getConsignment(body);
        setSubscribe(data, call);
    }

    /**
     * 卫星仓
     */
    public static void getSatelliteWarehouses(NetCallBack<ProDuctData> call) {
        // Every value, including the paging numbers, is a String. Gson therefore writes
        // "currentNo":"1" and "pageSize":"10" quoted, and keyWordBox as an empty string, which is
        // kept in the JSON because it is not null.
        Map<String, String> pars = new HashMap<>();
        pars.put("currentNo", "1");
        pars.put("pageSize", "10");
        pars.put("searchProjectCode", "MT.PURCHASE_FIXED_PRICE");
        pars.put("showRuleCode", "SHOWLIST.ZNH.FIXED_PRICE_APP");
        pars.put("situationCode", "PURCHASE_SATELLITE_WH");
        pars.put("keyWordBox", "");
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<ProDuctData>> data = service.getSatelliteWarehouse(body);
        setSubscribe(data, call);
    }

    /**
     * 搜索条件
     */

    public static void querySearchattrSelmap(RequstParentBean paramMap, NetCallBack<AttrSelData> call) {
        // Serialises the whole RequstParentBean through Gson reflection, so the body's keys are
        // that bean's field names.
        if (paramMap != null) {
            Gson gson = new Gson();
            String json = gson.toJson(paramMap);
            Log.e("json1", json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Observable<ResultData<AttrSelData>> data = service.querySearchattrSelmap(body);
            setSubscribe(data, call);
        }
    }

    /**
     * 查询所有数据
     */
    public static void querySearchAttrrefselItem(String searchProjectCode, String mgtVarietyCode, NetCallBack<AttrSelListData> call) {
        Map<String, String> pars = new HashMap<>();
        pars.put("searchProjectCode", searchProjectCode);
        // Builds the reference code by string concatenation: mgtVarietyCode "X01" gives
        // "refProjectCode.mgtVarietyCode.X01", and a null code gives the literal suffix "null".
        pars.put("refProjectCode", "refProjectCode.mgtVarietyCode." + mgtVarietyCode);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<AttrSelListData>> data = service.querySearchAttrrefselItem(body);
        setSubscribe(data, call);
    }

    /**
     * 商品详情
     */
    public static void queryGoodsDetail(String id, String showRuleCode, NetCallBack<ProductDecBean> call) {
        // The body carries the product id and the caller's showRuleCode.
        Map<String, String> pars = new HashMap<>();
        pars.put("showRuleCode", showRuleCode);
        pars.put("id", id);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<ProductDecBean>> data = service.queryGoodsDetail(body);
        setSubscribe(data, call);
    }

    /***
     * 申请认证
     */
    public static void oauthUserStep(String authWay, String authAmount, String token, NetCallBack<Void> call) {
        // Only authAmount and authWay go into the body.
        Map<String, String> pars = new HashMap<>();
        pars.put("authAmount", authAmount);
        pars.put("authWay", authWay);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Posts through the same commintAuth service method as commintAuth above, differing only
        // in the body it builds.
        Observable<ResultData<Void>> data = service.commintAuth(body);
        setSubscribe(data, call);
    }

    /***
     * 字典数据
     */
    public static void getDictitemSelect(String dictCode, String dictType, NetCallBack<List<BankInfo>> call) {
        // Only dictCode goes into the body.
        Map<String, String> pars = new HashMap<>();
        pars.put("dictCode", dictCode);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<List<BankInfo>>> data = service.getDictitemSelect(body);
        setSubscribe(data, call);
    }

    /***
     * 查询签约协议列表
     */
    public static void querySignProtocol(NetCallBack<ProtoBean> call) {
        Map<String, Object> pars = new HashMap<>();
        // A String array, which Gson writes as a JSON array:
        // "nodeTypeList":["REGISTER","CERTIFICATION"].
        pars.put("nodeTypeList", new String[]{"REGISTER", "CERTIFICATION"});
        pars.put("marketId", "DF");
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<ProtoBean>> data = service.querySignProtocol(body);
        setSubscribe(data, call);
    }

    /***
     * 查询协议详细信息
     */
    public static void queryAgreement(String marketId, String protocolIds, NetCallBack<AgreementBean> call) {
        Map<String, Object> pars = new HashMap<>();
        pars.put("marketId", marketId);
        pars.put("agreementType", "AGREEMENT");

        // Wraps the single protocolIds string in a one-element array, so "p1" is sent as
        // "protocolIds":["p1"].
        pars.put("protocolIds", new String[]{protocolIds});
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<AgreementBean>> data = service.queryAgreement(body);
        setSubscribe(data, call);
    }

    /***
     * 获取用户信息
     */
    public static void getUserInfo(NetCallBack<UserInfoBean> call) {
        // An empty map always serialises to {}, so the body carries no fields.
        Map<String, Object> pars = new HashMap<>();
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable<ResultData<UserInfoBean>> data = service.getUserInfo(body);
        setSubscribe(data, call);
    }

    /***
     * 我的数据
     */
    public static void getMineDatas(NetCallBack<MineBean> call) {
        // This method and shopGroupsData call the same getMineData endpoint with identical bodies
        // except for the groupId constant.
        Map<String, Object> pars = new HashMap<>();
        pars.put("active", true);
        pars.put("groupId", "399764513567232");
        pars.put("areaFlag", "ZNH");
        pars.put("processTag", true);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<MineBean>> data = service.getMineData(body);
        setSubscribe(data, call);
    }

    /***
     * 商城的数据
     */
    public static void shopGroupsData(NetCallBack<MineBean> call) {
        // Identical to getMineDatas apart from groupId, so both replies are parsed as MineBean.
        Map<String, Object> pars = new HashMap<>();
        pars.put("active", true);
        pars.put("groupId", "710584029135360");
        pars.put("areaFlag", "ZNH");
        pars.put("processTag", true);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<MineBean>> data = service.getMineData(body);
        setSubscribe(data, call);
    }

    /***
     * 刷新用户信息
     */
    public static void getLoadData(NetCallBack<LoginData> call) {
        // A single entry with an empty key and empty value, serialised by Gson as a one-entry JSON
        // object.
        Map<String, Object> pars = new HashMap<>();
        pars.put("", "");
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<LoginData>> data = service.getLoadData(body);
        setSubscribe(data, call);
    }

    /***
     * 判断时候设置过密码
     */
    public static void IsPasswords(String accountId, NetCallBack<IsPasswordBean> call) {
        // accountId is the only field sent.
        Map<String, Object> pars = new HashMap<>();
        pars.put("accountId", accountId);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<IsPasswordBean>> data = service.getIsPassword(body);
        setSubscribe(data, call);
    }

    /**
     * 搜索
     */
    public static void getSouSuos(String MarId, String keyword, String searchProjectCode,
                                  String showRuleCode, NetCallBack<SouSuoBean> call) {
        // Paging is fixed at the quoted strings "1" and "10". The caller's MarId is sent as
        // marketCode and the keyword as keyWordBox.
        Map<String, Object> pars = new HashMap<>();
        pars.put("currentNo", "1");
        pars.put("pageSize", "10");
        pars.put("searchProjectCode", searchProjectCode);
        pars.put("showRuleCode", showRuleCode);
        pars.put("keyWordBox", keyword);
        pars.put("marketCode", MarId);
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<SouSuoBean>> data = service.getSouSuo(body);
        // Goes through setSubscribe2 rather than setSubscribe, so the ResultData stream reaches
        // the callback without the switchMap step while still being registered for cancellation by
        // tag.
        setSubscribe2(data, call);
    }

    /**
     * 预售接口
     */
    public static void getPresells(Map<String, Object> parms, NetCallBack<PresellBean> call) {
        // A null map sends nothing and the callback never runs.
        if (parms != null) {
            Gson gson = new Gson();
            String json = gson.toJson(parms);
            Log.e("json1", json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            Observable<ResultData<PresellBean>> data = service.getPresell(body);
            // Like getSouSuos, uses setSubscribe2 with the NetCallBack acting as the observer of
            // the ResultData stream.
            setSubscribe2(data, call);
        }
    }


    /**
     * 应用升级
     */
    public static void getToUpdates(String softVersion,NetCallBack<ToUpdateBean> call) {
        // Fills a fixed set of device and platform fields with constants. softVersion is the only
        // value taken from the caller, and userNo and token are sent as empty strings.
        Map<String, String> pars = new HashMap<>();
        pars.put("deviceSystemType", "android");
        pars.put("softNo", "znh_cs_app");
        pars.put("softVersion", softVersion);
        pars.put("deviceSystemVersion", "14.5");
        pars.put("deviceBrandDeviceCode", "android");
        pars.put("deviceBrandCode", "android");
        pars.put("userNo", "");
        pars.put("token", "");
        pars.put("imei", "3DE92120-7ED4-4207-A085-94F9D2648A2C");
        pars.put("channelId", "App");
        pars.put("plantformId", "zn");
        pars.put("cityId", "100");
        pars.put("deviceBrandOSVersion", "android");
        Gson gson = new Gson();
        String json = gson.toJson(pars);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Log.e("json1", json);
        Observable<ResultData<ToUpdateBean>> data = service.getToUpdate(body);
        setSubscribe(data, call);
    }


    /**
     * 获取首页数据
     */
    public static void getIndexDatas(NetCallBack<List<IndexBean>> mCallBack) {
        // The literal {} is passed as the string parameter, so every home-page request is
        // identical.
        Observable<ResultData<List<IndexBean>>> testBean = service.getIndexData("{}");
        setSubscribe(testBean, mCallBack);
    }

}
