package cn.quarirex.zn.bean;

/**
 * n is the attribute name, v its value.
 */
public class GoodsAttrItem {
    /**
     * OfferDetailAttributeAdapter shows n as the label and v as the value.
     */
    private String n;
    private String v;

    public String getN() {
        return n;
    }

    public String getV() {
        return v;
    }
}
