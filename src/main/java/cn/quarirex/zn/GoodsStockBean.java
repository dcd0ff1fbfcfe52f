/*
 * Holds one stock record keyed by id. Every quantity is kept as a String and decimalNum as an int,
 * so callers parse the numbers themselves. The constructor takes all seven values in field order
 * and stores them unchecked, so nulls stay null; each field then has its own getter and setter.
 */
package cn.quarirex.zn;

public class GoodsStockBean {

    private String id;
    /**
     * A String rather than a boolean, so callers must compare its text to test it.
     */
    private String isDecimal;
    private int decimalNum;
    private String stockNum;
    private String canUseStock;
    private String occupyNum;
    private String preUpShelfNum;

    /**
     * Arguments must follow field order; a swapped pair of String quantities compiles but stores
     * values in the wrong fields.
     */
    public GoodsStockBean(String id, String isDecimal, int decimalNum, String stockNum, String canUseStock, String occupyNum, String preUpShelfNum) {
        this.id = id;
        this.isDecimal = isDecimal;
        this.decimalNum = decimalNum;
        this.stockNum = stockNum;
        this.canUseStock = canUseStock;
        this.occupyNum = occupyNum;
        this.preUpShelfNum = preUpShelfNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsDecimal() {
        return isDecimal;
    }

    public void setIsDecimal(String isDecimal) {
        this.isDecimal = isDecimal;
    }

    public int getDecimalNum() {
        return decimalNum;
    }

    public void setDecimalNum(int decimalNum) {
        this.decimalNum = decimalNum;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getCanUseStock() {
        return canUseStock;
    }

    public void setCanUseStock(String canUseStock) {
        this.canUseStock = canUseStock;
    }

    public String getOccupyNum() {
        return occupyNum;
    }

    public void setOccupyNum(String occupyNum) {
        this.occupyNum = occupyNum;
    }

    public String getPreUpShelfNum() {
        return preUpShelfNum;
    }

    public void setPreUpShelfNum(String preUpShelfNum) {
        this.preUpShelfNum = preUpShelfNum;
    }
}
