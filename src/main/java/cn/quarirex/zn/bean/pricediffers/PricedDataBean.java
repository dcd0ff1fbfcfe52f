/*
 * Holds a list of RowsBean rows plus three paging counts: current page number, page count and
 * total elements. Each of the two constructors fills only part of this state, and the setters fill
 * in the rest.
 */
package cn.quarirex.zn.bean.pricediffers;

import java.util.List;

public class PricedDataBean {
    int currentNo;
    int pageCount;
    int totalElements;
    List<RowsBean> rows;

    /**
     * Leaves currentNo, pageCount and totalElements at 0 until their setters are called.
     */
    public PricedDataBean(List<RowsBean> rows) {
        this.rows = rows;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Leaves rows null, so getRows returns null until setRows is called.
     */
    public PricedDataBean(int currentNo, int pageCount, int totalElements) {
        this.currentNo = currentNo;
        this.pageCount = pageCount;
        this.totalElements = totalElements;
    }

    public int getCurrentNo() {
        return currentNo;
    }

    public void setCurrentNo(int currentNo) {
        this.currentNo = currentNo;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
