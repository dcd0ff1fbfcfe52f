/*
 * Parsed back-route table of a web page, read-only.
 */
package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Back-button routes registered by a web page.
 */
public class JavaSBack {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One rule: several paths share one routeBackUrl and routeType, so one back target can cover
     * many page paths.
     */
    public static class ListBean {
        private List<String> paths;
        private String routeBackUrl;
        private String routeType;

        public List<String> getPaths() {
            return paths;
        }

        public String getRouteBackUrl() {
            return routeBackUrl;
        }

        public String getRouteType() {
            return routeType;
        }
    }
}
