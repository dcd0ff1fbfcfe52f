package cn.quarirex.zn.bean;

/**
 * 价格比较属性Model
 */
public class PriceAttr {
    /**
     * Names a price-comparison attribute together with a direction string. Both are plain text and
     * neither is validated here.
     */
    String attrName;
    String direction;

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
