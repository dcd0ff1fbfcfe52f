package cn.quarirex.zn.bean;

import java.util.List;

/**
 * One page of the price switcher.
 */
public class TestSwitchBean {
    /**
     * This is settable so a page can be built in code.
     */
    private List<TestItemBean> items;

    public List<TestItemBean> getItems() {
        return items;
    }

    public void setItems(List<TestItemBean> items) {
        this.items = items;
    }
}
