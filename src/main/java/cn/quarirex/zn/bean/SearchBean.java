/*
 * Holds one product row of a search result, the element type of SouSuoBean's rows list. The only
 * constructor fills all twenty fields at once in a fixed order, and each field also has its own
 * getter and setter for later changes. Two fields are ints and the other eighteen, including price
 * and stock figures, are kept as text with no parsing or checking.
 */
package cn.quarirex.zn.bean;

public class SearchBean   {
    /**
     * goodsStatus and shareStockStatus are the only numeric fields; each holds any int passed in,
     * with no range check.
     */
    private int goodsStatus;
    private int shareStockStatus;
    private String id;
    private String name;
    private String img;
    private String storeType;
    private String storeId;
    private String storeName;
    private String lastOnLineDate;
    private String priceUnitDesc;
    private String hintAttrCompositeDesc;
    private String authStatus;
    private String situationCode;
    private String stockAreaName;
    private String whName;
    private String variety;
    /**
     * Stock counts and price are Strings here, unlike ShopRowsBean, which keeps them as int and
     * double. A value such as "12.50" is stored exactly as given, so any arithmetic needs the
     * caller to parse it first, and a non-numeric string is accepted without error.
     */
    private String stockNum;
    private String canUseStock;
    private String price;
    private String mallSkuId;

    /**
     * No no-argument constructor is declared, so every SearchBean must be built with all twenty
     * values. Eighteen of the parameters are Strings, so the compiler cannot catch two swapped
     * arguments: passing storeName where storeId belongs compiles and silently stores each in the
     * other's field. Null is accepted for any String parameter and stored as is.
     */
    public SearchBean(int goodsStatus, int shareStockStatus, String id, String name, String img,
                      String storeType, String storeId, String storeName, String lastOnLineDate,
                      String priceUnitDesc, String hintAttrCompositeDesc, String authStatus,
                      String situationCode, String stockAreaName, String whName, String variety,
                      String stockNum, String canUseStock, String price, String mallSkuId) {
        // Each assignment copies its parameter into the same-named field, so the parameter order
        // above is the only thing tying a caller's argument to its field.
        this.goodsStatus = goodsStatus;
        this.shareStockStatus = shareStockStatus;
        this.id = id;
        this.name = name;
        this.img = img;
        this.storeType = storeType;
        this.storeId = storeId;
        this.storeName = storeName;
        this.lastOnLineDate = lastOnLineDate;
        this.priceUnitDesc = priceUnitDesc;
        this.hintAttrCompositeDesc = hintAttrCompositeDesc;
        this.authStatus = authStatus;
        this.situationCode = situationCode;
        this.stockAreaName = stockAreaName;
        this.whName = whName;
        this.variety = variety;
        this.stockNum = stockNum;
        this.canUseStock = canUseStock;
        this.price = price;
        this.mallSkuId = mallSkuId;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    /**
     * Setters replace a field with no validation; setGoodsStatus accepts a negative or any other
     * int.
     */
    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getShareStockStatus() {
        return shareStockStatus;
    }

    public void setShareStockStatus(int shareStockStatus) {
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getMallSkuId() {
        return mallSkuId;
    }

    public void setMallSkuId(String mallSkuId) {
        this.mallSkuId = mallSkuId;
    }
}
