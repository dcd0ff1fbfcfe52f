package cn.quarirex.zn.bean;

/**
 * 行情数据
 */
public class HangqingBean {
    /**
     * Wraps one HangqingItemBean under the field data, with plain accessors.
     */
    HangqingItemBean data;

    public HangqingItemBean getData() {
        return data;
    }

    public void setData(HangqingItemBean data) {
        this.data = data;
    }
}
