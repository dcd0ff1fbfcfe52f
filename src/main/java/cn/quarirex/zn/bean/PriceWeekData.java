package cn.quarirex.zn.bean;

/**
 * One price point: avgUnitPrice as a double, and its dateStr label as text that nothing here
 * parses.
 */
public class PriceWeekData {
    private double avgUnitPrice;

    private String dateStr;

    public double getAvgUnitPrice() {
        return avgUnitPrice;
    }

    public void setAvgUnitPrice(double avgUnitPrice) {
        this.avgUnitPrice = avgUnitPrice;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
