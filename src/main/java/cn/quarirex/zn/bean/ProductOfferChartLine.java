/*
 * Pairs a latest-price value with its quote date, both kept as text exactly as received, so code
 * that plots or sorts them must parse them and handle blanks or nulls itself.
 */
package cn.quarirex.zn.bean;

public class ProductOfferChartLine {

    /**
     * latestPrice : 0.00
     * quoteDate : 2019-09-25
     */

    private String latestPrice;
    private String quoteDate;

    public String getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(String latestPrice) {
        this.latestPrice = latestPrice;
    }

    public String getQuoteDate() {
        return quoteDate;
    }

    public void setQuoteDate(String quoteDate) {
        this.quoteDate = quoteDate;
    }
}
