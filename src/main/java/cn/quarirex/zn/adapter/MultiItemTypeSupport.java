/*
 * Picks a row type per item, then the layout for that type.
 */
package cn.quarirex.zn.adapter;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
