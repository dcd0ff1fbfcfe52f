/*
 * Groups a seven-day price summary: average, maximum and minimum unit prices as text, plus a list
 * of PriceWeekData points and a list of per-town QuotationXJZSResp entries. QuotationXJZSRespList
 * uses the same QuotationXJZSResp element type for its area list.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class QuotationXJZSDetailResp {
    private String sevenDaysAvgUnitPrice;
    private String maxSevenDaysUnitPrice;
    private String minSevenDaysUnitPrice;
    /**
     * Both lists are stored and returned by reference without copying, so changes made through a
     * returned list show up in this object; each list is null until set.
     */
    private List<PriceWeekData> dateAndUnitPriceList;
    private List<QuotationXJZSResp> townsAvgUnitPriceVOList;

    public String getSevenDaysAvgUnitPrice() {
        return sevenDaysAvgUnitPrice;
    }

    public void setSevenDaysAvgUnitPrice(String sevenDaysAvgUnitPrice) {
        this.sevenDaysAvgUnitPrice = sevenDaysAvgUnitPrice;
    }

    public String getMaxSevenDaysUnitPrice() {
        return maxSevenDaysUnitPrice;
    }

    public void setMaxSevenDaysUnitPrice(String maxSevenDaysUnitPrice) {
        this.maxSevenDaysUnitPrice = maxSevenDaysUnitPrice;
    }

    public String getMinSevenDaysUnitPrice() {
        return minSevenDaysUnitPrice;
    }

    public void setMinSevenDaysUnitPrice(String minSevenDaysUnitPrice) {
        this.minSevenDaysUnitPrice = minSevenDaysUnitPrice;
    }

    public List<PriceWeekData> getDateAndUnitPriceList() {
        return dateAndUnitPriceList;
    }

    public void setDateAndUnitPriceList(List<PriceWeekData> dateAndUnitPriceList) {
        this.dateAndUnitPriceList = dateAndUnitPriceList;
    }

    public List<QuotationXJZSResp> getTownsAvgUnitPriceVOList() {
        return townsAvgUnitPriceVOList;
    }

    public void setTownsAvgUnitPriceVOList(List<QuotationXJZSResp> townsAvgUnitPriceVOList) {
        this.townsAvgUnitPriceVOList = townsAvgUnitPriceVOList;
    }
}
