/*
 * Holds one area or town price entry: an average unit price and a price fluctuation as nullable
 * Doubles, plus an area code, an area name and a town name as text. It is the element type of the
 * lists in QuotationXJZSRespList and QuotationXJZSDetailResp.
 */
package cn.quarirex.zn.bean;

public class QuotationXJZSResp {
    /**
     * Boxed Doubles stay null until set, so sorting or summing them by unboxing throws
     * NullPointerException for any entry that lacks a value.
     */
    private Double avgUnitPrice;
    private Double priceFluctuate;
    private String areaAddressCode;
    private String areaAddressName;
    private String townName;

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public Double getAvgUnitPrice() {
        return avgUnitPrice;
    }

    public void setAvgUnitPrice(Double avgUnitPrice) {
        this.avgUnitPrice = avgUnitPrice;
    }

    public Double getPriceFluctuate() {
        return priceFluctuate;
    }

    public void setPriceFluctuate(Double priceFluctuate) {
        this.priceFluctuate = priceFluctuate;
    }

    public String getAreaAddressName() {
        return areaAddressName;
    }

    public void setAreaAddressName(String areaAddressName) {
        this.areaAddressName = areaAddressName;
    }

    public String getAreaAddressCode() {
        return areaAddressCode;
    }

    public void setAreaAddressCode(String areaAddressCode) {
        this.areaAddressCode = areaAddressCode;
    }
}
