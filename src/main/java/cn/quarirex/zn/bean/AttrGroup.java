package cn.quarirex.zn.bean;

/**
 * Holds the attribute sets for one item: one GoodsAttr and two WhAttr values, kept apart as whAttr
 * and qualityDetectionAttr, each with a plain getter and setter.
 */
public class AttrGroup {
    private GoodsAttr goodsAttr;
    private WhAttr whAttr;
    /**
     * Same type as whAttr but stored independently of it.
     */
    private WhAttr qualityDetectionAttr;

    public GoodsAttr getGoodsAttr() {
        return goodsAttr;
    }

    public void setGoodsAttr(GoodsAttr goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public WhAttr getWhAttr() {
        return whAttr;
    }

    public void setWhAttr(WhAttr whAttr) {
        this.whAttr = whAttr;
    }

    public WhAttr getQualityDetectionAttr() {
        return qualityDetectionAttr;
    }

    public void setQualityDetectionAttr(WhAttr qualityDetectionAttr) {
        this.qualityDetectionAttr = qualityDetectionAttr;
    }
}
