/*
 * Holds a parsed filter group: its code, its name and its options. Only the options are mutable,
 * through their check flags.
 */
package cn.quarirex.zn.bean;

import java.util.List;

/**
 * An attribute group with its options.
 */
public class AttrSelList {
    private String code;
    private String name;
    private List<AttrSelItemBean> selList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<AttrSelItemBean> getSelList() {
        return selList;
    }
}
