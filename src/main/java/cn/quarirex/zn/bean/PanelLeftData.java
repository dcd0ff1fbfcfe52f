package cn.quarirex.zn.bean;

/**
 * Left cell of a quotation panel: the product (contract) title and a second text.
 */
public class PanelLeftData {
    private String productTitle;
    private String other;

    public PanelLeftData(String productTitle, String other) {
        this.productTitle = productTitle;
        this.other = other;
    }

    /**
     * This is the only text PanelLeftOneAdapter shows.
     */
    public String getProductTitle() {
        return productTitle;
    }
}
