package cn.quarirex.zn.bean;

/**
 * Wraps a single AttrSelMap so it can be carried as one object through plain accessors.
 */
public class AttrSelData {
    private AttrSelMap attrSelMap;

    public AttrSelMap getAttrSelMap() {
        return attrSelMap;
    }

    public void setAttrSelMap(AttrSelMap attrSelMap) {
        this.attrSelMap = attrSelMap;
    }
}
