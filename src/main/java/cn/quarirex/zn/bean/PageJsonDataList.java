package cn.quarirex.zn.bean;

/**
 * One page entry; jsonData is JSON text that is parsed again.
 */
public class PageJsonDataList {
    /**
     * This is text, not an object, so parse it a second time before use.
     */
    private String jsonData;

    public String getJsonData() {
        return jsonData;
    }
}
