/*
 * Wraps a single ShopData in data, which stays null until setData is called.
 */
package cn.quarirex.zn.bean;

public class ShopBean {
    ShopData data;

    public ShopData getData() {
        return data;
    }

    public void setData(ShopData data) {
        this.data = data;
    }
}
