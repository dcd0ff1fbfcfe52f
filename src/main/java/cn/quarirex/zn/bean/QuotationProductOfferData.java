/*
 * Holds one quotation entry as strings: an id, an address, a display title, a warehouse name, a
 * raw and a formatted quote price, and a user account. Each is exposed through a getter and setter
 * that store values unchanged.
 */
package cn.quarirex.zn.bean;

public class QuotationProductOfferData {

    /**
     * "id":"手机号",
     * "addressStr": "山东省-菏泽市-郓城县",
     * "showTitle": "3（枝下高0.5）12-15",
     * "wareHouse": "银座1仓",
     * "quotePrice": 1, // 单价（元）
     * "quotePriceStr": "1,000.00" // 单价
     * "quoteUserAccount":""用户账号
     */

    private String id;
    private String addressStr;
    private String showTitle;
    private String wareHouse;
    /**
     * quotePrice is a String even though the sample shows it as the number 1, so it carries
     * whatever text form the value arrives in. quotePriceStr is the formatted form, e.g.
     * "1,000.00"; new BigDecimal rejects that grouping comma, so the comma must be removed before
     * parsing.
     */
    private String quotePrice;
    private String quotePriceStr;
    private String quoteUserAccount;


    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getWareHouse() {
        return wareHouse;
    }

    public void setWareHouse(String wareHouse) {
        this.wareHouse = wareHouse;
    }

    public String getQuotePrice() {
        return quotePrice;
    }

    public void setQuotePrice(String quotePrice) {
        this.quotePrice = quotePrice;
    }

    public String getQuotePriceStr() {
        return quotePriceStr;
    }

    public void setQuotePriceStr(String quotePriceStr) {
        this.quotePriceStr = quotePriceStr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuoteUserAccount() {
        return quoteUserAccount;
    }

    public void setQuoteUserAccount(String quoteUserAccount) {
        this.quoteUserAccount = quoteUserAccount;
    }
}
