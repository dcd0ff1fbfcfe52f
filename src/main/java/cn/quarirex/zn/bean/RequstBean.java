/*
 * Carries three independent on/off flags, brand, variety and whCity, each false until its setter
 * is called; RequstParentBean nests one of these under tipAttrListJson.
 */
package cn.quarirex.zn.bean;

public class RequstBean {
    private boolean brand;
    private boolean variety;
    private boolean whCity;

    public void setBrand(boolean brand){this.brand = brand;}
    public boolean isBrand(){ return this.brand;}

    public boolean isWhCity() {
        return whCity;
    }

    public void setWhCity(boolean whCity) {
        this.whCity = whCity;
    }

    public boolean isVariety() {
        return variety;
    }

    public void setVariety(boolean variety) {
        this.variety = variety;
    }
}
