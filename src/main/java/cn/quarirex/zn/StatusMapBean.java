/*
 * Groups four status strings for a presale record, held by PresellrowsBean as its statusMap. The
 * constructor sets all four, and each getter and setter reads or replaces one with no checks.
 */
package cn.quarirex.zn;

public class StatusMapBean {

    private String lineStatus;

    /**
     * goodsStatus and authStatus share names with fields on PresellrowsBean but are stored apart,
     * so setting one copy leaves the other unchanged.
     */
    private String goodsStatus;

    private String topStatus;

    private String authStatus;

    public StatusMapBean(String lineStatus , String goodsStatus , String topStatus , String authStatus) {
        this.lineStatus = lineStatus;
        this.goodsStatus = goodsStatus;
        this.topStatus = topStatus;
        this.authStatus = authStatus;
    }

    public String getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(String topStatus) {
        this.topStatus = topStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }


}
