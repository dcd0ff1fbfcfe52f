/*
 * Holds two description strings for financing and settlement, set together through the constructor
 * and readable or replaceable one at a time through getters and setters, with no checks on the
 * values.
 */
package cn.quarirex.zn;

public class DynamicDescMapBean {

    private String financingDesc;
    private String settlementDesc;

    public DynamicDescMapBean(String financingDesc, String settlementDesc) {
        this.financingDesc = financingDesc;
        this.settlementDesc = settlementDesc;
    }

    public String getFinancingDesc() {
        return financingDesc;
    }

    public void setFinancingDesc(String financingDesc) {
        this.financingDesc = financingDesc;
    }

    public String getSettlementDesc() {
        return settlementDesc;
    }

    public void setSettlementDesc(String settlementDesc) {
        this.settlementDesc = settlementDesc;
    }
}
