package cn.quarirex.zn.bean;

import cn.quarirex.zn.bean.pricediffers.RowsBean;

import java.util.List;

/**
 * Holds one page of paged results: the current page number, the page count, the total element
 * count and that page's RowsBean rows. The only constructor takes all four values, and nothing
 * checks that they agree, for example that currentNo lies within pageCount.
 */
public class DataBean {
        private int currentNo;
        private int pageCount;
        private int totalElements;
        /**
         * Holds the rows of this page only, so its size can be smaller than totalElements.
         */
        private List<RowsBean> rows;

        public DataBean(int currentNo, int pageCount, int totalElements, List<RowsBean> rows) {
            this.currentNo = currentNo;
            this.pageCount = pageCount;
            this.totalElements = totalElements;
            this.rows = rows;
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

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

}
