package cn.quarirex.zn.bean;

import java.util.List;

/**
 * A set of goods attributes, each a name and value pair.
 */
public class GoodsAttr {
    /**
     * This stays null unless filled. WhAttr shares this shape.
     */
    private List<GoodsAttrItem> data;

    public List<GoodsAttrItem> getData() {
        return data;
    }
}
