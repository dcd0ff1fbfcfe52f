/*
 * Holds the list of ShopRowsBean rows inside a ShopBean; getRows returns null until setRows is
 * called.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class ShopData  {
   List<ShopRowsBean> rows;

    public List<ShopRowsBean> getRows() {
        return rows;
    }

    public void setRows(List<ShopRowsBean> rows) {
        this.rows = rows;
    }
}
