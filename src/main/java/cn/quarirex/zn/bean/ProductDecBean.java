/*
 * Holds one product detail record as plain mutable properties, each read and written only through
 * its own getter and setter, with nothing computed or validated. Prices, stock counts and coded
 * flags are stored exactly as received, mostly as text, and two values are nested objects of type
 * StatusMap and AttrGroup. Fields never set stay null. The sample block shows that blank values
 * arrive as empty strings, so callers must handle both null and empty strings.
 */
package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Field names match the keys in the sample block below, so a mapper that binds by property name
 * fills them directly; renaming a field or its accessor pair detaches it from its key.
 */
public class ProductDecBean {


    /**
     * goodsStatus : 10
     * shareStockStatus : 10
     * id : 939235113699446784
     * name : 苹果木400-500cm
     * subTitle :
     * img :
     * statusMap : {"id":"10","name":"正常"}
     * storeType : 40
     * lastOnLineDate :
     * priceUnitDesc :
     * hintAttrCompositeDesc : 级别：特级
     * authStatus : 20
     * situationCode : 20
     * stockAreaName : 淮安市-淮安区
     * whName : 淮安区仓库
     * variety : 法国安吉丽可
     * stockNum : 2
     * canUseStock : 2
     * price : 5882.35
     * activityPrice : 0.10
     * serviceTags : []
     * mallSkuId : 939235113940721664
     * limitExchangeType : 40
     * isLimitMiniExchange : 20
     * miniExchangeNum : 0
     * isLimitOrgExchange : 10
     * isLimitOrgMaxExchange : 10
     * limitOrgMaxExchangeNum : 0
     * isLimitDayOrgMaxExchange : 10
     * limitDayOrgMaxExchangeNum : 0
     * priceTaxFlag : 10
     * picList : []
     * bizFlowImg :
     * attrGroup : {"goodsCharacter":[{"name":"级别","value":"特级","desc":"","isRequire":30}],"choiceAttr":[],"goodsSpace":[{"name":"自重","value":"500","desc":"公斤"},{"name":"高度(长度)","value":"","desc":"厘米"},{"name":"冠幅","value":"","desc":""},{"name":"胸径","value":"4","desc":"厘米"},{"name":"地径","value":"","desc":"厘米"},{"name":"脚径","value":"4","desc":"厘米"},{"name":"长度","value":"","desc":""},{"name":"适地","value":"","desc":""},{"name":"产地","value":"","desc":""},{"name":"树种","value":"","desc":""}],"appearance":[{"name":"土球直径","value":"","desc":"厘米"},{"name":"高度","value":"","desc":"米"},{"name":"土球厚度","value":"","desc":"厘米"}],"other":[]}
     * certificateImgList : []
     * remarks :
     * certificateFileSpaceSize : 0.06K
     * unitName : 株
     * pkgUnitName : bfs
     * checkTypeName : 1
     */

    private String goodsStatus;
    /**
     * Like goodsStatus, this holds a code string such as the sample's "10", so compare it with
     * equals on the exact text; == checks object identity, and a numeric comparison would need
     * parsing first.
     */
    private String shareStockStatus;
    /**
     * Kept as text because the sample id 939235113699446784 has 18 digits. That fits a long but
     * lies far beyond the 2^53 range that a double holds exactly, so converting it to double would
     * change its last digits; mallSkuId has the same shape.
     */
    private String id;
    private String name;
    private String subTitle;
    private String img;
    /**
     * A nested object that in the sample carries an id code and a display name; it is null when
     * never set, so code that reads its members needs a null check first.
     */
    private StatusMap statusMap;
    private String storeType;
    private String lastOnLineDate;
    private String priceUnitDesc;
    private String hintAttrCompositeDesc;
    private String authStatus;
    private String situationCode;
    private String stockAreaName;
    private String whName;
    private String variety;
    /**
     * stockNum and canUseStock are counts held as text ("2" in the sample). Integer.parseInt
     * throws NumberFormatException for both an empty string and null, so guard before doing
     * arithmetic on them.
     */
    private String stockNum;
    private String canUseStock;
    /**
     * price and activityPrice arrive as decimal text such as "5882.35" and "0.10". Keeping them as
     * String preserves those exact digits, whereas a double cannot represent 0.10 exactly; new
     * BigDecimal(price) keeps the value exact when arithmetic is needed.
     */
    private String price;
    private String activityPrice;
    private String mallSkuId;
    private String limitExchangeType;
    /**
     * Exchange limits come as flag and number pairs: isLimitMiniExchange with miniExchangeNum,
     * isLimitOrgMaxExchange with limitOrgMaxExchangeNum, and isLimitDayOrgMaxExchange with
     * limitDayOrgMaxExchangeNum. The flags are code strings and the numbers are text ("0" in the
     * sample). This class does not check that the two halves of a pair agree.
     */
    private String isLimitMiniExchange;
    private String miniExchangeNum;
    private String isLimitOrgExchange;
    private String isLimitOrgMaxExchange;
    private String limitOrgMaxExchangeNum;
    private String isLimitDayOrgMaxExchange;
    private String limitDayOrgMaxExchangeNum;
    private String priceTaxFlag;
    private String bizFlowImg;
    /**
     * Nested attribute groups. In the sample it holds arrays such as goodsCharacter, goodsSpace
     * and appearance, made of name/value/desc entries with many values blank, so display code must
     * expect empty strings inside it.
     */
    private AttrGroup attrGroup;
    private String remarks;
    /**
     * Not a bare number: the sample value "0.06K" carries a unit suffix, so it is display text,
     * and parsing it directly as a number fails.
     */
    private String certificateFileSpaceSize;
    private String unitName;
    private String pkgUnitName;
    private String checkTypeName;

    /**
     * The three lists are stored and returned by reference: each setter keeps the caller's List
     * object and each getter hands it back, so modifying a returned list changes this bean. The
     * sample shows them as [], so an empty list and null (never set) are both possible.
     */
    private List<String> serviceTags;
    private List<String> picList;
    private List<String> certificateImgList;

    public String getCheckTypeName() {
        return checkTypeName;
    }

    public void setCheckTypeName(String checkTypeName) {
        this.checkTypeName = checkTypeName;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getShareStockStatus() {
        return shareStockStatus;
    }

    public void setShareStockStatus(String shareStockStatus) {
        this.shareStockStatus = shareStockStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public StatusMap getStatusMap() {
        return statusMap;
    }

    public void setStatusMap(StatusMap statusMap) {
        this.statusMap = statusMap;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    /**
     * A date kept as raw text, blank in the sample; no parsing or format check happens here.
     */
    public String getLastOnLineDate() {
        return lastOnLineDate;
    }

    public void setLastOnLineDate(String lastOnLineDate) {
        this.lastOnLineDate = lastOnLineDate;
    }

    public String getPriceUnitDesc() {
        return priceUnitDesc;
    }

    public void setPriceUnitDesc(String priceUnitDesc) {
        this.priceUnitDesc = priceUnitDesc;
    }

    public String getHintAttrCompositeDesc() {
        return hintAttrCompositeDesc;
    }

    public void setHintAttrCompositeDesc(String hintAttrCompositeDesc) {
        this.hintAttrCompositeDesc = hintAttrCompositeDesc;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getSituationCode() {
        return situationCode;
    }

    public void setSituationCode(String situationCode) {
        this.situationCode = situationCode;
    }

    public String getStockAreaName() {
        return stockAreaName;
    }

    public void setStockAreaName(String stockAreaName) {
        this.stockAreaName = stockAreaName;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getCanUseStock() {
        return canUseStock;
    }

    public void setCanUseStock(String canUseStock) {
        this.canUseStock = canUseStock;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public List<String> getServiceTags() {
        return serviceTags;
    }

    public void setServiceTags(List<String> serviceTags) {
        this.serviceTags = serviceTags;
    }

    public String getMallSkuId() {
        return mallSkuId;
    }

    public void setMallSkuId(String mallSkuId) {
        this.mallSkuId = mallSkuId;
    }

    public String getLimitExchangeType() {
        return limitExchangeType;
    }

    public void setLimitExchangeType(String limitExchangeType) {
        this.limitExchangeType = limitExchangeType;
    }

    public String getIsLimitMiniExchange() {
        return isLimitMiniExchange;
    }

    public void setIsLimitMiniExchange(String isLimitMiniExchange) {
        this.isLimitMiniExchange = isLimitMiniExchange;
    }

    public String getMiniExchangeNum() {
        return miniExchangeNum;
    }

    public void setMiniExchangeNum(String miniExchangeNum) {
        this.miniExchangeNum = miniExchangeNum;
    }

    public String getIsLimitOrgExchange() {
        return isLimitOrgExchange;
    }

    public void setIsLimitOrgExchange(String isLimitOrgExchange) {
        this.isLimitOrgExchange = isLimitOrgExchange;
    }

    public String getIsLimitOrgMaxExchange() {
        return isLimitOrgMaxExchange;
    }

    public void setIsLimitOrgMaxExchange(String isLimitOrgMaxExchange) {
        this.isLimitOrgMaxExchange = isLimitOrgMaxExchange;
    }

    public String getLimitOrgMaxExchangeNum() {
        return limitOrgMaxExchangeNum;
    }

    public void setLimitOrgMaxExchangeNum(String limitOrgMaxExchangeNum) {
        this.limitOrgMaxExchangeNum = limitOrgMaxExchangeNum;
    }

    public String getIsLimitDayOrgMaxExchange() {
        return isLimitDayOrgMaxExchange;
    }

    public void setIsLimitDayOrgMaxExchange(String isLimitDayOrgMaxExchange) {
        this.isLimitDayOrgMaxExchange = isLimitDayOrgMaxExchange;
    }

    public String getLimitDayOrgMaxExchangeNum() {
        return limitDayOrgMaxExchangeNum;
    }

    public void setLimitDayOrgMaxExchangeNum(String limitDayOrgMaxExchangeNum) {
        this.limitDayOrgMaxExchangeNum = limitDayOrgMaxExchangeNum;
    }

    public String getPriceTaxFlag() {
        return priceTaxFlag;
    }

    public void setPriceTaxFlag(String priceTaxFlag) {
        this.priceTaxFlag = priceTaxFlag;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public String getBizFlowImg() {
        return bizFlowImg;
    }

    public void setBizFlowImg(String bizFlowImg) {
        this.bizFlowImg = bizFlowImg;
    }

    public AttrGroup getAttrGroup() {
        return attrGroup;
    }

    public void setAttrGroup(AttrGroup attrGroup) {
        this.attrGroup = attrGroup;
    }

    public List<String> getCertificateImgList() {
        return certificateImgList;
    }

    public void setCertificateImgList(List<String> certificateImgList) {
        this.certificateImgList = certificateImgList;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCertificateFileSpaceSize() {
        return certificateFileSpaceSize;
    }

    public void setCertificateFileSpaceSize(String certificateFileSpaceSize) {
        this.certificateFileSpaceSize = certificateFileSpaceSize;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPkgUnitName() {
        return pkgUnitName;
    }

    public void setPkgUnitName(String pkgUnitName) {
        this.pkgUnitName = pkgUnitName;
    }


}
