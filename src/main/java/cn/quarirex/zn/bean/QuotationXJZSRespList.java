/*
 * Wraps a single list of QuotationXJZSResp area entries. The setter stores the given list
 * reference and the getter returns it unchanged, so the list is shared with the caller and is null
 * until set.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class QuotationXJZSRespList {
    private List<QuotationXJZSResp> areaAvgUnitPriceVOList;

    public List<QuotationXJZSResp> getAreaAvgUnitPriceVOList() {
        return areaAvgUnitPriceVOList;
    }

    public void setAreaAvgUnitPriceVOList(List<QuotationXJZSResp> areaAvgUnitPriceVOList) {
        this.areaAvgUnitPriceVOList = areaAvgUnitPriceVOList;
    }
}
