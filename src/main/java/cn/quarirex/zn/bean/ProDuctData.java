package cn.quarirex.zn.bean;

import java.util.List;

/**
 * One page of goods rows.
 */
public class ProDuctData {
    /**
     * Each row is a ProductBean, which carries the store name.
     */
    private List<ProductBean> rows;

    public List<ProductBean> getRows() {
        return rows;
    }
}
