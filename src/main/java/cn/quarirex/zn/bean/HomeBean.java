/*
 * Home page reply: TmsHomeData entries whose JSON text is parsed again.
 */
package cn.quarirex.zn.bean;

import java.util.List;

/**
 * 首页数据，jsonData 中是页面的 json 文本
 */
public class HomeBean {
    private List<TmsHomeData> pageJsonDataList;

    public List<TmsHomeData> getPageJsonDataList() {
        return pageJsonDataList;
    }
}
