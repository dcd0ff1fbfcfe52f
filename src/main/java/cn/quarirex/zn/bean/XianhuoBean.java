package cn.quarirex.zn.bean;

import java.util.List;

/**
 * 现货报价 one page of offers.
 */
public class XianhuoBean {
    /**
     * Each row is one QuotationProductOfferData offer.
     */
    private List<QuotationProductOfferData> rows;

    public List<QuotationProductOfferData> getRows() {
        return rows;
    }
}
