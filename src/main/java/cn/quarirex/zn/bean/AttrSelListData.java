package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Carries a list of AttrSelList entries; the field is package-visible and stays null until set.
 */
public class AttrSelListData {

    List<AttrSelList> attrSelList;

    public List<AttrSelList> getAttrSelList() {
        return attrSelList;
    }

    public void setAttrSelList(List<AttrSelList> attrSelList) {
        this.attrSelList = attrSelList;
    }

}
