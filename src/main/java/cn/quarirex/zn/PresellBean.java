/*
 * Holds one page of a presale listing: paging counters and search descriptors kept as strings,
 * plus the list of row records that PresellAdapter renders one per item. The constructor sets all
 * nine fields at once. Each getter and setter reads or replaces one field with no conversion or
 * checks.
 */
package cn.quarirex.zn;

import java.util.List;

public class PresellBean {

    /**
     * All paging values are stored as text, so any arithmetic, such as comparing currentNo with
     * pageCount, needs parsing first.
     */
    private String totalElements;

    private String pageCount;

    private String currentElements;

    private String currentNo;

    private String pageSize;

    /**
     * Kept as plain strings; nothing in this class parses them.
     */
    private String attrSelMap;

    private String attrSelList;

    private String searchDesc;

    /**
     * The row list is stored by reference. Changes a caller makes to that list after construction
     * or setRows are seen through getRows.
     */
    private List<PresellrowsBean> rows;



    /**
     * Argument order matches the field order above. All but the last parameter are Strings, so
     * swapping two of them still compiles; callers must keep this exact order.
     */
    public PresellBean(String totalElements , String pageCount , String currentElements , String currentNo , String pageSize , String attrSelMap , String attrSelList , String searchDesc , List<PresellrowsBean> rows) {
        this.totalElements = totalElements;
        this.pageCount = pageCount;
        this.currentElements = currentElements;
        this.currentNo = currentNo;
        this.pageSize = pageSize;
        this.attrSelMap = attrSelMap;
        this.attrSelList = attrSelList;
        this.searchDesc = searchDesc;
        this.rows = rows;

    }

    public String getAttrSelMap() {
        return attrSelMap;
    }

    public void setAttrSelMap(String attrSelMap) {
        this.attrSelMap = attrSelMap;
    }

    public String getAttrSelList() {
        return attrSelList;
    }

    public void setAttrSelList(String attrSelList) {
        this.attrSelList = attrSelList;
    }

    public String getSearchDesc() {
        return searchDesc;
    }

    public void setSearchDesc(String searchDesc) {
        this.searchDesc = searchDesc;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(String totalElements) {
        this.totalElements = totalElements;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getCurrentElements() {
        return currentElements;
    }

    public void setCurrentElements(String currentElements) {
        this.currentElements = currentElements;
    }

    public String getCurrentNo() {
        return currentNo;
    }

    public void setCurrentNo(String currentNo) {
        this.currentNo = currentNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }



    public List<PresellrowsBean> getRows() {
        return rows;
    }

    /**
     * Replaces the whole page of rows; the old list is dropped from this object, not merged.
     */
    public void setRows(List<PresellrowsBean> rows) {
        this.rows = rows;
    }

}
