/*
 * Pairs a search project code with a nested RequstBean of flags; getTipAttrListJson returns null
 * until setTipAttrListJson has been called, so a caller reading the flags must check for null
 * first.
 */
package cn.quarirex.zn.bean;

public class RequstParentBean {
    private String searchProjectCode;
    private RequstBean tipAttrListJson;

    public String getSearchProjectCode() {
        return searchProjectCode;
    }

    public void setSearchProjectCode(String searchProjectCode) {
        this.searchProjectCode = searchProjectCode;
    }

    public RequstBean getTipAttrListJson() {
        return tipAttrListJson;
    }

    public void setTipAttrListJson(RequstBean tipAttrListJson) {
        this.tipAttrListJson = tipAttrListJson;
    }
}
