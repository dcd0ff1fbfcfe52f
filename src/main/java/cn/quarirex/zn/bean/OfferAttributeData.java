package cn.quarirex.zn.bean;

/**
 * Attribute of a spot offer, a name and value pair like GoodsAttrItem.
 */
public class OfferAttributeData extends GoodsAttrItem {
}
