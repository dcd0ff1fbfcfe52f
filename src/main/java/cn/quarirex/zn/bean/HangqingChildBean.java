package cn.quarirex.zn.bean;

/**
 * 行情数据
 */
public class HangqingChildBean {
    /**
     * Holds one quote: a goodsCode, the newDealPrice as a double and a changeType string.
     */
    String goodsCode;
    /**
     * Defaults to 0.0 when not set, which cannot be told apart from a real zero price.
     */
    double newDealPrice;
    String changeType;

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public double getNewDealPrice() {
        return newDealPrice;
    }

    public void setNewDealPrice(double newDealPrice) {
        this.newDealPrice = newDealPrice;
    }
}
