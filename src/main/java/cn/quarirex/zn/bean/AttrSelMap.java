package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Holds three selectable option lists, brand, variety and whCity, each a list of AttrSelItemBean
 * with its own getter and setter. Any list left unset stays null, so check before iterating.
 */
public class AttrSelMap {
    private List<AttrSelItemBean> brand;
    private List<AttrSelItemBean> variety;
    private List<AttrSelItemBean> whCity;

    public List<AttrSelItemBean> getBrand() {
        return brand;
    }

    public void setBrand(List<AttrSelItemBean> brand) {
        this.brand = brand;
    }

    public List<AttrSelItemBean> getVariety() {
        return variety;
    }

    public void setVariety(List<AttrSelItemBean> variety) {
        this.variety = variety;
    }

    public List<AttrSelItemBean> getWhCity() {
        return whCity;
    }

    public void setWhCity(List<AttrSelItemBean> whCity) {
        this.whCity = whCity;
    }
}
