/*
 * Holds one market quote row: an id and a market type as text, then int values for transaction
 * amount, change, yesterday's settlement, settlement, open, high, low, today's, latest and average
 * prices. Each of those values except yesterdaySettlementPrice has a companion int Color field
 * that is set on its own. Nothing here derives a color from a value, so callers must keep each
 * pair in step.
 */
package cn.quarirex.zn.bean;

public class QuotationZZResp {
    /**
     * Kept as text; the class never parses or validates it.
     */
    private String id;
    private String marketType;
    /**
     * Every numeric field is a primitive int, so fractional prices cannot be held, and an unset
     * field reads 0, which looks the same as a true zero.
     */
    private int transactionAmount;
    /**
     * Color fields are plain ints with no range enforced here. The class does not tie them to the
     * sign or size of their value: setting upOrDown to -5 leaves upOrDownColor unchanged.
     */
    private int transactionAmountColor;
    /**
     * upOrDown is stored as given rather than computed from latestPrice and
     * yesterdaySettlementPrice, so the three values can disagree if they are set from different
     * sources.
     */
    private int upOrDown;
    private int upOrDownColor;
    private int yesterdaySettlementPrice;
    private int settlementPrice;
    private int settlementPriceColor;
    private int openPrice;
    private int openPriceColor;
    private int highestPrice;
    private int highestPriceColor;
    private int lowestPrice;
    private int lowestPriceColor;
    private int todayPrice;
    private int todayPriceColor;
    private int latestPrice;
    private int latestPriceColor;
    private int avgPrice;
    private int avgPriceColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    public int getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(int transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public int getTransactionAmountColor() {
        return transactionAmountColor;
    }

    public void setTransactionAmountColor(int transactionAmountColor) {
        this.transactionAmountColor = transactionAmountColor;
    }

    public int getUpOrDown() {
        return upOrDown;
    }

    /**
     * Accepts any int, negative included, with no check against the other price fields.
     */
    public void setUpOrDown(int upOrDown) {
        this.upOrDown = upOrDown;
    }

    public int getUpOrDownColor() {
        return upOrDownColor;
    }

    public void setUpOrDownColor(int upOrDownColor) {
        this.upOrDownColor = upOrDownColor;
    }

    public int getYesterdaySettlementPrice() {
        return yesterdaySettlementPrice;
    }

    public void setYesterdaySettlementPrice(int yesterdaySettlementPrice) {
        this.yesterdaySettlementPrice = yesterdaySettlementPrice;
    }

    public int getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(int settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public int getSettlementPriceColor() {
        return settlementPriceColor;
    }

    public void setSettlementPriceColor(int settlementPriceColor) {
        this.settlementPriceColor = settlementPriceColor;
    }

    public int getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(int openPrice) {
        this.openPrice = openPrice;
    }

    public int getOpenPriceColor() {
        return openPriceColor;
    }

    public void setOpenPriceColor(int openPriceColor) {
        this.openPriceColor = openPriceColor;
    }

    public int getHighestPrice() {
        return highestPrice;
    }

    public void setHighestPrice(int highestPrice) {
        this.highestPrice = highestPrice;
    }

    public int getHighestPriceColor() {
        return highestPriceColor;
    }

    public void setHighestPriceColor(int highestPriceColor) {
        this.highestPriceColor = highestPriceColor;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(int lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public int getLowestPriceColor() {
        return lowestPriceColor;
    }

    public void setLowestPriceColor(int lowestPriceColor) {
        this.lowestPriceColor = lowestPriceColor;
    }

    public int getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(int todayPrice) {
        this.todayPrice = todayPrice;
    }

    public int getTodayPriceColor() {
        return todayPriceColor;
    }

    public void setTodayPriceColor(int todayPriceColor) {
        this.todayPriceColor = todayPriceColor;
    }

    public int getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(int latestPrice) {
        this.latestPrice = latestPrice;
    }

    public int getLatestPriceColor() {
        return latestPriceColor;
    }

    public void setLatestPriceColor(int latestPriceColor) {
        this.latestPriceColor = latestPriceColor;
    }

    /**
     * Stored as provided; this class does not average the other price fields to produce it.
     */
    public int getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(int avgPrice) {
        this.avgPrice = avgPrice;
    }

    public int getAvgPriceColor() {
        return avgPriceColor;
    }

    public void setAvgPriceColor(int avgPriceColor) {
        this.avgPriceColor = avgPriceColor;
    }
}
