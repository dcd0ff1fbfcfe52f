/*
 * Holds two text codes, a search project code and a show rule code, each read and written through
 * a plain getter and setter; both start null.
 */
package cn.quarirex.zn.bean;

public class ReqJson {
    private String searchProjectCode;
    private String showRuleCode;

    public String getShowRuleCode() {
        return showRuleCode;
    }

    public void setShowRuleCode(String showRuleCode) {
        this.showRuleCode = showRuleCode;
    }

    public String getSearchProjectCode() {
        return searchProjectCode;
    }

    public void setSearchProjectCode(String searchProjectCode) {
        this.searchProjectCode = searchProjectCode;
    }
}
