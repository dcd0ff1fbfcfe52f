package cn.quarirex.zn.bean;

/**
 * Goods row of the search lists: the fields of ProductDecBean plus the store name.
 */
public class ProductBean extends ProductDecBean {
    /**
     * This is the only field beyond ProductDecBean.
     */
    private String storeName;

    public String getStoreName() {
        return storeName;
    }
}
