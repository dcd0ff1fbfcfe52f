package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Price history of an offer; highestPrice and lowestPrice are numeric text.
 */
public class ProductOfferChartResp {
    /**
     * Parse this numeric text before comparing: as strings, "900" sorts after "2150".
     */
    private String highestPrice;
    private String lowestPrice;
    private List<ProductOfferChartLine> line;

    public String getHighestPrice() {
        return highestPrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public List<ProductOfferChartLine> getLine() {
        return line;
    }
}
