/*
 * Carries one presale goods record. It holds identity, naming, store, pricing, unit, delivery and
 * status strings, three nested objects for status flags, descriptive texts and stock, and a list
 * of service tags. PresellAdapter reads only the image, name, variety name, service tags,
 * description object and stock object; it does not read the other fields. The single constructor
 * fills all 31 fields by position. Each accessor pair reads or replaces one field with no
 * validation and no copying.
 */
package cn.quarirex.zn;

import java.util.List;

public class PresellrowsBean {

    /**
     * goodsStatus and authStatus also exist on StatusMapBean. The two copies are separate fields
     * set independently, and nothing here keeps them in agreement.
     */
    private String goodsStatus;

    private String shareStockStatus;

    /**
     * Both id and mallSkuId are plain strings with no format checks.
     */
    private String id;

    private String name;

    private String subTitle;

    /**
     * The adapter passes this value straight to ImageLoaderUtil.displayRound as the image source
     * for iv_pic.
     */
    private String img;

    /**
     * A nested status object; the adapter does not read it.
     */
    private StatusMapBean statusMap;

    private String storeType;

    private String storeId;

    private String storeName;

    /**
     * lastOnLineDate and deliveryDate are kept as raw strings, so any ordering or arithmetic on
     * them needs parsing first.
     */
    private String lastOnLineDate;

    private String priceUnitDesc;

    private String hintAttrCompositeDesc;

    private String authStatus;

    private String jhTypeName;

    private String marketCode;

    private String priceType;

    private String saleUnitType;

    private String unit;

    private String unitName;

    private String pkgUnit;

    private String pkgUnitName;

    private String deliveryDate;

    private String situationCode;

    private String situationName;

    /**
     * For every row it binds, the adapter calls getFinancingDesc and getSettlementDesc on this
     * object and shows or hides a view for each result.
     */
    private DynamicDescMapBean dynamicDescMap;

    private String variety;

    /**
     * The adapter shows this value in iv_name_label next to the name.
     */
    private String varietyName;

    private String mallSkuId;

    /**
     * The adapter calls getCanUseStock on this object and writes the result into tv_price.
     */
    private GoodsStockBean goodsStock;



    /**
     * The adapter shows only the element at index 0 and hides its tag view when the list has size
     * zero.
     */
    private List<String> serviceTags;



    /**
     * Takes 31 parameters in field order, mostly Strings, so two swapped String arguments still
     * compile. Callers must follow the exact order. Because this constructor is declared, Java
     * supplies no no-argument constructor for this class.
     */
    public PresellrowsBean(String goodsStatus , String shareStockStatus , String id , String name , String subTitle , String img , StatusMapBean statusMap , String storeType , String storeId , String storeName , String lastOnLineDate , String priceUnitDesc , String hintAttrCompositeDesc , String authStatus , String jhTypeName , String marketCode , String priceType , String saleUnitType , String unit , String unitName , String pkgUnit , String pkgUnitName , String deliveryDate , String situationCode , String situationName , DynamicDescMapBean dynamicDescMap , String variety , String varietyName , String mallSkuId , GoodsStockBean goodsStock , List<String> serviceTags) {
        this.goodsStatus = goodsStatus;
        this.shareStockStatus = shareStockStatus;
        this.id = id;
        this.name = name;
        this.subTitle = subTitle;
        this.img = img;
        this.statusMap = statusMap;
        this.storeType = storeType;
        this.storeId = storeId;
        this.storeName = storeName;
        this.lastOnLineDate = lastOnLineDate;
        this.priceUnitDesc = priceUnitDesc;
        this.hintAttrCompositeDesc = hintAttrCompositeDesc;
        this.authStatus = authStatus;
        this.jhTypeName = jhTypeName;
        this.marketCode = marketCode;
        this.priceType = priceType;
        this.saleUnitType = saleUnitType;
        this.unit = unit;
        this.unitName = unitName;
        this.pkgUnit = pkgUnit;
        this.pkgUnitName = pkgUnitName;
        this.deliveryDate = deliveryDate;
        this.situationCode = situationCode;
        this.situationName = situationName;
        this.dynamicDescMap = dynamicDescMap;
        this.variety = variety;
        this.varietyName = varietyName;
        this.mallSkuId = mallSkuId;
        this.goodsStock = goodsStock;
        this.serviceTags = serviceTags;

    }

    /**
     * Returns this record's own goodsStatus, not the one inside statusMap; the two are read and
     * written separately.
     */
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

    public StatusMapBean getStatusMap() {
        return statusMap;
    }

    public void setStatusMap(StatusMapBean statusMap) {
        this.statusMap = statusMap;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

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

    public String getJhTypeName() {
        return jhTypeName;
    }

    public void setJhTypeName(String jhTypeName) {
        this.jhTypeName = jhTypeName;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getSaleUnitType() {
        return saleUnitType;
    }

    public void setSaleUnitType(String saleUnitType) {
        this.saleUnitType = saleUnitType;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPkgUnit() {
        return pkgUnit;
    }

    public void setPkgUnit(String pkgUnit) {
        this.pkgUnit = pkgUnit;
    }

    public String getPkgUnitName() {
        return pkgUnitName;
    }

    public void setPkgUnitName(String pkgUnitName) {
        this.pkgUnitName = pkgUnitName;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getSituationCode() {
        return situationCode;
    }

    public void setSituationCode(String situationCode) {
        this.situationCode = situationCode;
    }

    public String getSituationName() {
        return situationName;
    }

    public void setSituationName(String situationName) {
        this.situationName = situationName;
    }

    /**
     * Returns the stored object itself, so the adapter reads whatever the current description
     * object holds at bind time.
     */
    public DynamicDescMapBean getDynamicDescMap() {
        return dynamicDescMap;
    }

    public void setDynamicDescMap(DynamicDescMapBean dynamicDescMap) {
        this.dynamicDescMap = dynamicDescMap;
    }

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public String getVarietyName() {
        return varietyName;
    }

    public void setVarietyName(String varietyName) {
        this.varietyName = varietyName;
    }

    public String getMallSkuId() {
        return mallSkuId;
    }

    public void setMallSkuId(String mallSkuId) {
        this.mallSkuId = mallSkuId;
    }

    /**
     * Returns the stored reference itself, so changes made through it affect this record.
     */
    public GoodsStockBean getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(GoodsStockBean goodsStock) {
        this.goodsStock = goodsStock;
    }

    /**
     * Returns the stored list itself, not a copy; the adapter calls size and get on it.
     */
    public List<String> getServiceTags() {
        return serviceTags;
    }

    /**
     * Stores the given list by reference, so later edits to that list appear the next time the
     * adapter binds this row.
     */
    public void setServiceTags(List<String> serviceTags) {
        this.serviceTags = serviceTags;
    }


}
