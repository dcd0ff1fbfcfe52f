package cn.quarirex.zn.bean;

/**
 * 行情数据
 */
public class HangqingItemBean {
    /**
     * Pairs two HangqingChildBean quotes held under gs and ys; either may be null until set.
     */
    HangqingChildBean gs;
    HangqingChildBean ys;

    public HangqingChildBean getGs() {
        return gs;
    }

    public void setGs(HangqingChildBean gs) {
        this.gs = gs;
    }

    public HangqingChildBean getYs() {
        return ys;
    }

    public void setYs(HangqingChildBean ys) {
        this.ys = ys;
    }
}
