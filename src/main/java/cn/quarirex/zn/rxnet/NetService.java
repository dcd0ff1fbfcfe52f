/*
 * Declares the backend HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable, and the request goes out only when that Observable is subscribed. Nearly every call
 * is a POST whose body the caller builds: either a String, which is encoded by the converter
 * configured on the Retrofit instance, or a prebuilt okhttp3 RequestBody, which is sent unchanged.
 * The reply is parsed into a ResultData wrapper around a typed bean. Several paths are declared
 * more than once with different result types, so the caller must pick the method whose bean
 * matches the request it built.
 */
package cn.quarirex.zn.rxnet;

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
import cn.quarirex.zn.bean.ResultData;
import cn.quarirex.zn.bean.SetingBean;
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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The interface holds no state of its own. The Retrofit instance that implements it supplies the
 * base URL and converters. Paths without a leading "/" resolve against the base URL's path, while
 * paths with one resolve from the host root.
 */
public interface NetService {

    /**
     * getQuanguo, getDianeFen, getTangzhi, getJiagong, getJSQuanGuo and getJSYinDu post to this
     * same path. The first two parse a list of QuotationCountryResp and the rest a list of
     * QuotationResp, so the body decides which shape comes back. A body sent through the method
     * for the other shape will not parse as intended.
     */
    @POST("QUOTATION-SERVER/quotation/obtainQuotationList.magpie")
    Observable<ResultData<List<QuotationCountryResp>>> getGuojiProductOfferData(@Body String body);

    @POST("QUOTATION-SERVER/quotation/obtainQuotationList.magpie")
    Observable<ResultData<List<QuotationCountryResp>>> getQuanguoProductOfferData(@Body String body);

    @POST("QUOTATION-SERVER/quotation/obtainQuotationList.magpie")
    Observable<ResultData<List<QuotationResp>>> getDianeFenProductOfferData(@Body String body);

    @POST("QUOTATION-SERVER/quotation/obtainQuotationList.magpie")
    Observable<ResultData<List<QuotationResp>>> getTangzhiProductOfferData(@Body String body);

    @POST
    Observable<ResultData<QuotationXJZSRespList>> getJSXianJanProductOfferData(@Url String url, @Body String body);

    @POST("QUOTATION-SERVER/quotation/obtainQuotationList.magpie")
    Observable<ResultData<List<QuotationResp>>> getJiagongProductOfferData(@Body String body);

    /**
     * Unlike its quotation siblings, this one reads the futures price list, and its payload is a
     * single JianSiBean rather than a list.
     */
    @POST("BASEINFO-SERVICE/futuresPriceInfo/appFuturesPriceList.magpie")
    Observable<ResultData<JianSiBean>> getJSShengSiProductOfferData(@Body String body);

    @POST("QUOTATION-SERVER/quotation/obtainQuotationList.magpie")
    Observable<ResultData<List<QuotationResp>>> getJSQuanGuoProductOfferData(@Body String body);

    @POST("QUOTATION-SERVER/quotation/obtainQuotationList.magpie")
    Observable<ResultData<List<QuotationResp>>> getJSYinDuProductOfferData(@Body String body);

    @POST("BASEINFO-SERVICE/futuresPriceInfo/getPrices.magpie")  // 获取期货价格
    Observable<ResultData<List<IndexBean>>> getIndexData(@Body String body);

    @POST("SPOTQUOTATION-SERVICE/spotQuotationApp/quotationDetail.magpie")
    Observable<ResultData<ProductOfferData>> getProductDecData(@Body String body);

    /**
     * The leading "/" resolves this path from the host root, so any path segment in the base URL
     * is dropped, unlike the relative paths near it.
     */
    @POST("/IOT-ORDER-SERVER/iotIndex/getRecentPriceByManorAddressCode.magpie") // 获取现价走势明细数据
    Observable<ResultData<QuotationXJZSDetailResp>> getQuotationXJZSDetailData(@Body String body);

    @POST("SPOTQUOTATION-SERVICE/spotQuotationApp/queryQuotation.magpie") // 现货行情model
    Observable<ResultData<XianhuoBean>> getQuotationProductOfferData(@Body String body);

    @POST("TMS-GOODSPOOL-SERVICE/tmsGoodsPool/getGoodsById.apec2") //  获取商品详情
    Observable<ResultData<ShopBean>> getShopDate(@Body String body);

    /**
     * With a Void payload, only the wrapper's own fields carry meaning. A RequestBody lets the
     * caller fix the content type, which a String body leaves to the converter.
     */
    @POST("/USER-SERVER/appuser/smsCode.magpie")   // 发送验证码
    Observable<ResultData<Void>> getMsgCode(@Body RequestBody body);

    /**
     * LoginData is also the result of getSilentLogin, loginUseKey and getTheLoginId, so one bean
     * parses all four login-style replies.
     */
    @POST("USER-SERVER/appuser/loginInfo.magpie")   // 获取登录信息
    Observable<ResultData<LoginData>> getLoadData(@Body RequestBody body);

    /**
     * Three methods share this page endpoint, spelled in lowercase here and in uppercase on
     * testNet. Path matching may be case-sensitive on the server, so do not change the spelling on one
     * side only.
     */
    @POST("tms-manager-service/page/getPageById.apec2")      //首页接口
    Observable<ResultData<HomeBean>> getHomeModelDate(@Body String body);

    /**
     * Like oauthUserStep, commintAuth and findPwd, this call returns no typed data, so success can
     * only be read from the ResultData wrapper.
     */
    @POST("/USER-SERVER/appuser/register.magpie")                  //注册
    Observable<ResultData<Void>> register(@Body RequestBody body);

    @POST("/USER-SERVER/appoauthinfo/oauthUserStep2.magpie")    //认证
    Observable<ResultData<Void>> oauthUserStep(@Body RequestBody body);

    @POST("TMS-MANAGER-SERVICE/page/getPageById.apec2")     //更多面具
    Observable<ResultData<TestBean>> testNet(@Body String body);

    /**
     * Same lowercase page path as getHomeModelDate, but it takes a RequestBody and parses the
     * reply as MineBean.
     */
    @POST("tms-manager-service/page/getPageById.apec2")  //我的页面
    Observable<ResultData<MineBean>> getMineData(@Body RequestBody body);

    /**
     * getSatelliteWarehouse, getPresell, getSouSuo and searchGoods also post to
     * searchGoods.magpie, each parsing a different bean. searchGoods writes the path with a
     * leading "/", so it reaches the same URL only when the base URL has no path segment.
     */
    @POST("GOODS-SEARCH-SERVER/search/searchGoods.magpie")  //订货
    Observable<ResultData<ProDuctData>> getConsignment(@Body RequestBody body);

    @POST("GOODS-SEARCH-SERVER/search/searchGoods.magpie")  //卫星仓
    Observable<ResultData<ProDuctData>> getSatelliteWarehouse(@Body RequestBody body);

    /**
     * The token arrives as RefreshTokenResp, and callers must request a new one whenever they need
     * it.
     */
    @POST("USER-SERVER/sysconfig/fileUploadToken.magpie")    //刷新七牛云token
    Observable<ResultData<RefreshTokenResp>> getRefreshToken(@Body RequestBody body);

    @POST("USER-SERVER/appoauthinfo/authUserDetail.magpie")   // 获取认证信息
    Observable<ResultData<AuthInfo>> getAuthInfo(@Body RequestBody body);

    @POST("/USER-SERVER/appoauthinfo/oauthUser.magpie")    //认证
    Observable<ResultData<Void>> commintAuth(@Body RequestBody body);

    /**
     * The bank list comes back as a plain list inside ResultData, so an empty dictionary yields an
     * empty or null list depending on the server.
     */
    @POST("/BASE-DATADICT/extbasedatadict/getDictItemSelect.magpie")  //获取银行卡银行列表
    Observable<ResultData<List<BankInfo>>> getDictitemSelect(@Body RequestBody body);

    @POST("SSO-SERVER/app/codeLogin")    // 免密登录
    Observable<ResultData<LoginData>>  getSilentLogin(@Body RequestBody body);

    /**
     * Shares the password update endpoint with setpassword. Only the bean used to
     * parse the reply differs.
     */
    @POST("USER-SERVER/appuser/updateLoginPwd.magpie")   // 修改密码
    Observable<ResultData<ChangePasswordBean>> getchangepassword(@Body RequestBody body);

    /**
     * CheckPwd is the typed reply to a code check; findPwd below is a separate request.
     */
    @POST("/USER-SERVER/appuser/checkCode.magpie")  //  校验验证码
    Observable<ResultData<CheckPwd>> checkedMsgCode(@Body RequestBody body);

    @POST("/USER-SERVER/appuser/resetPwdWithToken.magpie")  // 找回密码
    Observable<ResultData<Void>> findPwd(@Body RequestBody body);

    /**
     * Chart history for a spot quotation is read separately from getProductDecData, which returns
     * the detail as ProductOfferData.
     */
    @POST("SPOTQUOTATION-SERVICE/spotQuotationApp/quoteHistoryLine.magpie")
    Observable<ResultData<ProductOfferChartResp>> getProductDecChartData(@Body String body);

    /**
     * The key comes back as LoginKeyInfo, while loginUseKey posts to a different service, and
     * neither call chains to the other here.
     */
    @POST("/AUTH-SERVER/user/appKey.magpie")  // 登录key
    Observable<ResultData<LoginKeyInfo>> getLoginKey(@Body String body);

    @POST("SSO-SERVER/app/encryptToken")  // 登录请求
    Observable<ResultData<LoginData>> loginUseKey(@Body RequestBody body);

    @POST("GOODS-SEARCH-SERVER/search/searchGoods.magpie")  //预售  订货
    Observable<ResultData<PresellBean>> getPresell(@Body RequestBody body);

    /**
     * The only call under the contango service, parsed into PricedDataBean from the pricediffers
     * package.
     */
    @POST("CONTANGO-SERVICE/contango/queryContangoForPC.magpie")
    Observable<ResultData<PricedDataBean>> getPricedifference(@Body RequestBody body);

    @POST("USER-SERVER/appuser/userInfo.magpie")  // 获取用户信息
    Observable<ResultData<UserInfoBean>> getUserInfo(@Body RequestBody body);

    @POST("USER-SERVER/appuser/getAccountInfo.magpie")  // 获取账户是否设置密码
    Observable<ResultData<IsPasswordBean>> getIsPassword(@Body RequestBody body);

    /**
     * ToUpdate posts to the same checkVersion path but parses the reply as MineBean, so the two
     * methods differ only in the bean that holds the result.
     */
    @POST("BASE-VERSIONUPGRADE/versionfacade/checkVersion.magpie")
    Observable<ResultData<ToUpdateBean>> getToUpdate(@Body RequestBody body);

    @POST("BASE-VERSIONUPGRADE/versionfacade/checkVersion.magpie")
    Observable<ResultData<MineBean>> ToUpdate(@Body RequestBody body);

    @POST("GOODS-SEARCH-SERVER/search/searchGoods.magpie")  //我的 订货
    Observable<ResultData<SouSuoBean>> getSouSuo(@Body RequestBody body);

    /**
     * The leading "/" resolves this from the host root, and the reply is a single ProductDecBean.
     */
    @POST("/MALLFACE/mall/getMallGoodsDetail.magpie")  //商品详情
    Observable<ResultData<ProductDecBean>> queryGoodsDetail(@Body RequestBody body);

    /**
     * querySearchattrSelmap returns one AttrSelData, while querySearchAttrrefselItem below returns
     * an AttrSelListData from a sibling path.
     */
    @POST("/GOODS-SEARCH-SERVER/search/querySearchAttrSelMap.magpie")
    Observable<ResultData<AttrSelData>> querySearchattrSelmap(@Body RequestBody body);

    @POST("/GOODS-SEARCH-SERVER/search/querySearchAttrRefSelItem.magpie")
    Observable<ResultData<AttrSelListData>> querySearchAttrrefselItem(@Body RequestBody body);

    @POST("/GOODS-SEARCH-SERVER/search/searchGoods.magpie")  //发现
    Observable<ResultData<ProDuctData>> searchGoods(@Body RequestBody body);

    @POST("USER-SERVER/appuser/updateLoginPwd.magpie")
    Observable<ResultData<SetingBean>> setpassword(@Body RequestBody body);

    /**
     * Switching customer returns a LoginData just like a login, so callers can treat the reply as
     * a fresh login result.
     */
    @POST("AUTH-SERVER/app/switchCustomer.magpie")  //切换
    Observable<ResultData<LoginData>> getTheLoginId(@Body RequestBody body);

    /**
     * Group titles arrive as a list of TabInfo, and getGroupSwitch fetches each group's goods as a
     * list of SwitchShowList.
     */
    @POST("/MALLFACE/mgt/getGroupPathList.magpie")   //获取分组标题
    Observable<ResultData<List<TabInfo>>> shopGroupsData(@Body RequestBody body);

    @POST("/MALLFACE/mgt/getGroupSwitchShowList.magpie")  //获取分组指定商品
    Observable<ResultData<List<SwitchShowList>>> getGroupSwitch(@Body RequestBody body);

    /**
     * The sign status comes back as ProtoBean.
     */
    @POST("/CONTRACT-MANAGER-SERVICE/protocolAgreeLog/querySignProtocol.magpie")  //获取是否要签约
    Observable<ResultData<ProtoBean>> querySignProtocol(@Body RequestBody body);

    /**
     * Despite its name, this method posts to the save endpoint of the same protocol log service
     * and parses an AgreementBean.
     */
    @POST("/CONTRACT-MANAGER-SERVICE/protocolAgreeLog/save.magpie")
    Observable<ResultData<AgreementBean>>  queryAgreement(@Body RequestBody body);

    // 获取品种
    @POST("SPOTQUOTATION-SERVICE/spotQuotationExternal/queryImportVarietyByField.magpie")
    Observable<ResultData<List<KeyValueResp>>> getBreedData(@Body String body);

    // 获取国家
    @POST("SPOTQUOTATION-SERVICE/spotQuotationExternal/queryImportCityInfoByField.magpie")
    Observable<ResultData<List<KeyValueResp>>> getCountryData(@Body String body);

    /* POST */
    @AResponseFormat("json")
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, String> data);

    /* GET */
    @AResponseFormat("json")
    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, String> data);

}
