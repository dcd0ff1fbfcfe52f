package cn.quarirex.zn.bean;

/**
 * Futures index entry (priceName, price, differencePrice, marketType), the fields of ChildGroups.
 */
public class IndexBean extends ChildGroups {
}
