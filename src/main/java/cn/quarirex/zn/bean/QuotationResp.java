/*
 * Holds a price summary: latest, highest and lowest prices and an exchange rate as text, a
 * contract and a delivery address, a nullable numeric change value, and a display flag that
 * defaults to true. All values pass through the accessors unchanged.
 */
package cn.quarirex.zn.bean;

public class QuotationResp {
    private String latestPrice;
    private String highestPrice;
    private String lowestPrice;
    private String contract;
    /**
     * A boxed Double, so it is null until set. Unboxing it in that state, for example in a sign
     * check such as getUpOrDown() > 0, throws NullPointerException.
     */
    private Double upOrDown;
    private String deliveryAddr;
    /**
     * Starts as true, so an instance whose setter is never called reports isShowHighest() as true.
     * The accessor pair follows the boolean bean convention and names the property showHighest,
     * while the field itself is called isShowHighest.
     */
    private boolean isShowHighest = true;
    private String exchangeRate;

    public String getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(String latestPrice) {
        this.latestPrice = latestPrice;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public Double getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(Double upOrDown) {
        this.upOrDown = upOrDown;
    }

    public String getDeliveryAddr() {
        return deliveryAddr;
    }

    public void setDeliveryAddr(String deliveryAddr) {
        this.deliveryAddr = deliveryAddr;
    }

    public String getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(String highestPrice) {
        this.highestPrice = highestPrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public boolean isShowHighest() {
        return isShowHighest;
    }

    public void setShowHighest(boolean showHighest) {
        isShowHighest = showHighest;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
}
