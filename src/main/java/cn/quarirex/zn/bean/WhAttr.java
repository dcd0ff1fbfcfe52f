package cn.quarirex.zn.bean;

/**
 * Warehouse or quality attributes, the same shape as GoodsAttr.
 */
public class WhAttr extends GoodsAttr {
}
