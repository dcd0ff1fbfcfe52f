/*
 * Parsed config of one home page child. It has no setters, so it is filled only by the parser.
 */
package cn.quarirex.zn.bean;

import java.util.List;

/**
 * 首页json中children的config：type 及 groups
 */
public class HomeChildConfig {
    private String type;
    private List<ChildGroups> groups;

    public String getType() {
        return type;
    }

    public List<ChildGroups> getGroups() {
        return groups;
    }
}
