/*
 * Holds one market snapshot. Section, spread-section, open, minimum and maximum prices are
 * doubles; buy, sell, trade, hold and total amounts are ints; the delivery time is text. All are
 * plain get/set pairs with no derived values.
 */
package cn.quarirex.zn.bean;

public class QuotationSSZSResp {
    private String deliveryTime;
    /**
     * Primitive fields default to 0 or 0.0, so an unset price or amount cannot be told apart from
     * a real zero; only deliveryTime can be null.
     */
    private double sectionPrice;
    private double spreadSectionPrice;
    private double openPrice;
    /**
     * Amounts are int, so no value above 2,147,483,647 can be stored, and an int sum such as buyIn
     * + sellOut can overflow; widen to long before adding.
     */
    private int buyIn;
    private int sellOut;
    private int tradeAmount;
    private int holdAmount;
    private double minPrice;
    private double maxPrice;
    private int totalAmount;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public double getSectionPrice() {
        return sectionPrice;
    }

    public void setSectionPrice(double sectionPrice) {
        this.sectionPrice = sectionPrice;
    }

    public double getSpreadSectionPrice() {
        return spreadSectionPrice;
    }

    public void setSpreadSectionPrice(double spreadSectionPrice) {
        this.spreadSectionPrice = spreadSectionPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public int getBuyIn() {
        return buyIn;
    }

    public void setBuyIn(int buyIn) {
        this.buyIn = buyIn;
    }

    public int getSellOut() {
        return sellOut;
    }

    public void setSellOut(int sellOut) {
        this.sellOut = sellOut;
    }

    public int getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(int tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public int getHoldAmount() {
        return holdAmount;
    }

    public void setHoldAmount(int holdAmount) {
        this.holdAmount = holdAmount;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }
}
