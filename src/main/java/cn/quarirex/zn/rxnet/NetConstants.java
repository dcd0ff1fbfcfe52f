/*
 * Holds the base server addresses and the relative endpoint paths that requests are built from. It
 * also provides toServer, which retargets a full address to a server named by the zn.server system
 * property, using plain string work. The endpoint paths are mixed. Some start with a slash and
 * some do not. Under standard relative URL resolution, a leading slash resolves from the host
 * root, while a path without one is appended to the base address's path. Most paths end in
 * .magpie, but the two SSO-SERVER ones do not. Some pairs share one string, such as HOME_DATA and
 * MINE_DATA, or COMINT_AUTH and COMMINT_AUTH.
 */
package cn.quarirex.zn.rxnet;

/**
 * 服务器地址以及接口
 *
 */
public class NetConstants {

    /**
     * HTTP_HOST_IPS and HTTP_HOST_IP hold the same address; HTTP_HOST_IP2 names the second host.
     */
    public static final String HTTP_HOST_IPS = "https://mobile.portal.example:/";
    public static final String HTTP_HOST_IP = "https://mobile.portal.example:/";
    public static final String HTTP_HOST_IP2 = "https://mobile.seedhub.example:/";

    /**
     * HOST2 matches the host in HTTP_HOST_IP and HOST the one in HTTP_HOST_IP2, the reverse of the
     * numbering on the public constants.
     */
    private static final String HOST2 = "mobile.portal.example";
    private static final String HOST = "mobile.seedhub.example";
    private static final String PORT = "";
    /**
     * Same host as HTTP_HOST_IP without the trailing colon, joined with a slash as a compile-time
     * constant.
     */
    public static final String SOUSUO = "https://mobile.portal.example"+"/";

    /**
     * 测试服务器: when the system property zn.server (e.g. http://127.0.0.1:8080) is set, the
     * address keeps its path and goes to that server (ws addresses keep the ws scheme); unset, the
     * address is returned as it is.
     */
    public static String toServer(String url) {
        // Read on every call, so changing the property redirects later calls without rebuilding
        // anything.
        String server = System.getProperty("zn.server");
        // An empty value counts the same as an unset one.
        if (server == null || server.length() == 0) {
            return url;
        }
        // For an https address indexOf gives 5, so start is 8, just past the scheme separator;
        // with no separator indexOf gives -1 and start becomes 2.
        int start = url.indexOf("://") + 3;
        // First slash after the host; any port stays with the host part and is dropped.
        int end = url.indexOf('/', start);
        // With no slash after the host, the path becomes a lone slash, so the server root is used.
        String path = end < 0 ? "/" : url.substring(end);
        // Only addresses starting with ws get the scheme swap, and replaceFirst changes just the
        // leading http, so an https server becomes wss; any query stays inside the kept path.
        return (url.startsWith("ws") ? server.replaceFirst("^http", "ws") : server) + path;
    }

    /**
     * 首页接口 返回 banner 和 公告
     */
    public static final String HOME_DATA = "tms-manager-service/page/getPageById.apec2";

    /**
     * 商城页面
     */
    public static final String MINE_DATA = "tms-manager-service/page/getPageById.apec2";


    /**
     * 登录
     */
    public static final String LOGIN = "TMS-MANAGER-SERVICE/page/getPageById.apec2";

    /**
     * 登录
     */
    public static final String LODADATA = "USER-SERVER/appuser/loginInfo.magpie";


    /**
     * 修改登录密码
     */
    public static final String CHANGEPASSWORD = "USER-SERVER/appuser/updateLoginPwd.magpie";

    /**
     * 判断是否设置过之交易密码
     */
    public static final String ISPASSWORD = "USER-SERVER/appuser/getAccountInfo.magpie";


    /**
     * 注册
     */
    public static final String REGISTER = "/USER-SERVER/appuser/register.magpie";

    /**
     * 获取验证码
     */
    public static final String GET_SMSCODE = "/USER-SERVER/appuser/smsCode.magpie";

    /**
     * 校验验证码
     */
    public static final String CHECKED_SMSCODE = "/USER-SERVER/appuser/checkCode.magpie";

    /**
     * 重置密码
     */
    public static final String FIND_PWD = "/USER-SERVER/appuser/resetPwdWithToken.magpie";

    /**
     * 获取七牛token
     */
    public static final String GET_REFRESH_TOKEN = "USER-SERVER/sysconfig/fileUploadToken.magpie";

    /**
     * 用户认证
     */
    public static final String COMINT_AUTH = "/USER-SERVER/appoauthinfo/oauthUser.magpie";

    /**
     * 商品搜索
     */
    public static final String SUOSOU = "GOODS-SEARCH-SERVER/search/searchGoods.magpie";

    /**
     * 首页行情列表
     */
    public static final String HQ_QUOTATION_PRODUCT = "SPOTQUOTATION-SERVICE/spotQuotationApp/queryQuotation.magpie";



    /**
     * 首页行情详情
     */
    public static final String HQ_QUOTATION_DETAIL = "SPOTQUOTATION-SERVICE/spotQuotationApp/quotationDetail.magpie";

    /**
     * 首页行情详情--查询品种曲线走势
     */
    public static final String HQ_QUOTATION_DETAIL_CHART = "SPOTQUOTATION-SERVICE/spotQuotationApp/quoteHistoryLine.magpie";

    /**
     * 查询库商品接口
     */
    public static final String SEARCH_GOODS = "/GOODS-SEARCH-SERVER/search/searchGoods.magpie";

    /**
     * 查询商品属性对应值接口
     */
    public static final String QUERY_SEARCH_ATTRREFSEL_ITEM = "/GOODS-SEARCH-SERVER/search/querySearchAttrRefSelItem.magpie";
    /**
     * 查询商品分类选项接口
     */
    public static final String QUERY_SEARCHATTR_SELMAP = "/GOODS-SEARCH-SERVER/search/querySearchAttrSelMap.magpie";
    /**
     * 代替shop_data
     * path 商铺装修的 path
     */
    public static final String SHOP_GROUPS_DATA = "/MALLFACE/mgt/getGroupPathList.magpie";


    /**
     * 商品详情
     */
    public static final String QUERY_GOODS_DETAIL = "/MALLFACE/mall/getMallGoodsDetail.magpie";

    /**
     * 登录获取标识
     */
    public static final String GET_LOGIN_KEY = "/AUTH-SERVER/user/appKey.magpie";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO = "USER-SERVER/appuser/userInfo.magpie";

    /**
     * 切换客户
     */
    public static final String THELOGINID = "AUTH-SERVER/app/switchCustomer.magpie";

    /**
     * 期货价格列表
     */
    public static final String HQ_SHENGSI_ZHISHU = "BASEINFO-SERVICE/futuresPriceInfo/appFuturesPriceList.magpie";

    /**
     * 用户协议Key查询接口
     */
    public static final String QUERY_SIGN_PROTOCOL =  "/CONTRACT-MANAGER-SERVICE/protocolAgreeLog/querySignProtocol.magpie";

    /**
     * 协议确认接口
     */
    public static final String AGREEMENT = "/CONTRACT-MANAGER-SERVICE/protocolAgreeLog/save.magpie";

    /**
     * 获取全国现货列表接口
     */
    public static final String HQ_QUANGUO_PRODUCT = "QUOTATION-SERVER/quotation/obtainQuotationList.magpie";

    /**
     * 查询进口品种信息接口
     */
    public static final String HQ_BREED_DATA = "SPOTQUOTATION-SERVICE/spotQuotationExternal/queryImportVarietyByField.magpie";


    /**
     * 查询进口国家接口
     */
    public static final String HQ_COUNTRY_DATA = "SPOTQUOTATION-SERVICE/spotQuotationExternal/queryImportCityInfoByField.magpie";


    /**
     * 获取基差列表数据
     */
    public static final String PRICEDIFFERENCE = "CONTANGO-SERVICE/contango/queryContangoForPC.magpie";

    /**
     * 获取主力合约数据
     */
    public static final String INDEXDATA = "BASEINFO-SERVICE/futuresPriceInfo/getPrices.magpie";


    /**
     * 商品组件开关接口
     */
    public static final String GET_GROUP_SWITCH = "/MALLFACE/mgt/getGroupSwitchShowList.magpie";

    /**
     * 获取下拉框
     */
    public static final String GET_DICTITEM_SELECT = "/BASE-DATADICT/extbasedatadict/getDictItemSelect.magpie";

    /**
     * 认证信息获取
     */
    public static final String GET_AUTH_INFO = "USER-SERVER/appoauthinfo/authUserDetail.magpie";

    /**
     * 认证
     */
    public static final String OAUTH_USER_STEP = "/USER-SERVER/appoauthinfo/oauthUserStep2.magpie";


    /**
     * 重新认证
     */
    public static final String COMMINT_AUTH = "/USER-SERVER/appoauthinfo/oauthUser.magpie";

    /**
     * 新版iot趋势图接口
     */
    public static final String HQ_QUOTATION_DETAIL_RECENTPRICE = "/IOT-ORDER-SERVER/iotIndex/getRecentPriceByManorAddressCode.magpie";

    /**
     * 现价指数-按钾肥全国均价走势(除进口货源国外) (新接口)
     */
    public static final String HQ_XIANJIAN_ZHISHU = "IOT-ORDER-SERVER/iotIndex/getUnitPriceByManorAddress.magpie";

    /**
     * 静默注册
     */
    public static final String SILENTREGISTERED = "SSO-SERVER/app/codeLogin";

    /**
     * 静默登录
     */
    public static final String GET_LOGIN_USEKEY = "SSO-SERVER/app/encryptToken";

}
