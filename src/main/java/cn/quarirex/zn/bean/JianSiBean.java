package cn.quarirex.zn.bean;

import java.util.List;

public class JianSiBean {
    /**
     * Carries a rows list of QuotationSSZSResp entries with a getter and setter.
     */
    private List<QuotationSSZSResp> rows;

    public List<QuotationSSZSResp> getRows() {
        return rows;
    }

    public void setRows(List<QuotationSSZSResp> rows) {
        this.rows = rows;
    }
}
