/*
 * Parsed tree of a page JSON: children hold a config, the config holds a header and a list of
 * groups, and each group is one picture entry. Every class is read-only and is filled only by the
 * parser.
 */
package cn.quarirex.zn.bean;

import java.util.List;

/**
 * Page json of the mine and mall pages: children, each with a header and groups of entries.
 */
public class JsonDataBean {
    /**
     * An entry is reached by getChildren().get(i).getConfig().getGroups().get(j). Any level
     * missing from the JSON is null, so each step needs a check.
     */
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {
        private ConfigBeanX config;

        public ConfigBeanX getConfig() {
            return config;
        }

        public static class ConfigBeanX {
            private HeaderBean header;
            private List<GroupsBeanX> groups;

            public HeaderBean getHeader() {
                return header;
            }

            public List<GroupsBeanX> getGroups() {
                return groups;
            }

            public static class HeaderBean {
                private String text;
                private String subTitle;

                public String getText() {
                    return text;
                }

                public String getSubTitle() {
                    return subTitle;
                }
            }

            /**
             * One entry holds a title, a picture address and an action text. The action is
             * returned as given, with no parsing here.
             */
            public static class GroupsBeanX {
                private String imgTitle;
                private String imgUrl;
                private String action;

                public String getImgTitle() {
                    return imgTitle;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public String getAction() {
                    return action;
                }
            }
        }
    }
}
