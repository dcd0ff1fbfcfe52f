/*
 * Holds one page of search results: paging figures plus that page's SearchBean rows. All paging
 * figures are Strings, so a page size of "20" must be parsed before any arithmetic, and the sole
 * constructor requires every value up front.
 */
package cn.quarirex.zn.bean;

import java.util.List;

public class SouSuoBean {
    /**
     * totalElements, pageCount and pageSize are not checked against each other or against
     * rows.size().
     */
    private String totalElements;
    private String pageCount;
    private String currentElements;
    private String currentNo;
    private String pageSize;
    private List<SearchBean> rows;

    /**
     * The rows list is stored by reference, not copied, so later changes to the caller's list show
     * up through getRows; passing null leaves getRows returning null.
     */
    public SouSuoBean(String totalElements, String pageCount, String currentElements, String currentNo,
                      String pageSize, List<SearchBean> rows) {
        this.totalElements = totalElements;
        this.pageCount = pageCount;
        this.currentElements = currentElements;
        this.currentNo = currentNo;
        this.pageSize = pageSize;
        this.rows = rows;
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

    public List<SearchBean> getRows() {
        return rows;
    }

    public void setRows(List<SearchBean> rows) {
        this.rows = rows;
    }
}
