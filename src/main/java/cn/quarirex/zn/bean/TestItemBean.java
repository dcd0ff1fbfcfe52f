/*
 * Price entry of the switcher. All three fields have setters, so items can be built in code as
 * well as parsed.
 */
package cn.quarirex.zn.bean;

/**
 * One price of the switcher; differencePrice is "DOWN" for a fall.
 */
public class TestItemBean {
    private String price;
    private String name;
    private String differencePrice;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This is text, not a number. A check such as "DOWN".equals(getDifferencePrice()) stays false
     * instead of throwing when it is null.
     */
    public String getDifferencePrice() {
        return differencePrice;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }
}
