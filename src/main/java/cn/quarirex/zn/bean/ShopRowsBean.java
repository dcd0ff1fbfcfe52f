/*
 * Describes one shop product row, the element type of ShopData's rows list. Unlike SearchBean,
 * price and activityPrice are doubles, and canUseStock, stockNum and shareStockStatus are ints, so
 * unset numbers read as 0 or 0.0 rather than null. Fields are package-private and declared among
 * the accessors, which Java allows. Other classes in this package can therefore read them directly
 * without going through the getters.
 */
package cn.quarirex.zn.bean;

public class ShopRowsBean {
   /**
    * Because the price is a double, 0.1 plus 0.2 sums to 0.30000000000000004, so exact money
    * totals built from these values need rounding or BigDecimal.
    */
   double activityPrice ;
   int canUseStock ;
   String  hintAttrCompositeDesc ;

    public String getVariety() {
        return variety;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    String variety ;
   String  id ;
   String  lastOnLineDate ;
   String  mallSkuId ;

    public String getHintAttrCompositeDesc() {
        return hintAttrCompositeDesc;
    }

    public void setHintAttrCompositeDesc(String hintAttrCompositeDesc) {
        this.hintAttrCompositeDesc = hintAttrCompositeDesc;
    }

    public String getStockAreaName() {
        return stockAreaName;
    }

    public void setStockAreaName(String stockAreaName) {
        this.stockAreaName = stockAreaName;
    }

    String  stockAreaName ;
   String  name ;
   double price ;
   String  priceUnitDesc ;
   int  shareStockStatus ;
   /**
    * stockNum and canUseStock are separate ints with no enforced relation; nothing here stops
    * canUseStock from exceeding stockNum.
    */
   int  stockNum ;
   /**
    * subTitle appears only here, with no counterpart among SearchBean's fields.
    */
   String  subTitle ;
   String  whName ;

    public double getActivityPrice() {
        return activityPrice;
    }

    /**
     * Setters overwrite with no validation, so negative prices or stock counts are stored as
     * given.
     */
    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getCanUseStock() {
        return canUseStock;
    }

    public void setCanUseStock(int canUseStock) {
        this.canUseStock = canUseStock;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLastOnLineDate() {
        return lastOnLineDate;
    }

    public void setLastOnLineDate(String lastOnLineDate) {
        this.lastOnLineDate = lastOnLineDate;
    }

    public String getMallSkuId() {
        return mallSkuId;
    }

    public void setMallSkuId(String mallSkuId) {
        this.mallSkuId = mallSkuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPriceUnitDesc() {
        return priceUnitDesc;
    }

    public void setPriceUnitDesc(String priceUnitDesc) {
        this.priceUnitDesc = priceUnitDesc;
    }

    public int getShareStockStatus() {
        return shareStockStatus;
    }

    public void setShareStockStatus(int shareStockStatus) {
        this.shareStockStatus = shareStockStatus;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }
}
