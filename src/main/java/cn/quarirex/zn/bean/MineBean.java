/*
 * Mine page reply: PageJsonDataList entries whose JSON text still has to be parsed.
 */
package cn.quarirex.zn.bean;

import java.util.List;

/**
 * 个人中心页面数据，jsonData 中是页面的 json 文本
 */
public class MineBean {
    private List<PageJsonDataList> pageJsonDataList;

    public List<PageJsonDataList> getPageJsonDataList() {
        return pageJsonDataList;
    }
}
