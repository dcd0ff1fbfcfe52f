package cn.quarirex.zn.bean;

/**
 * code is a variety code, showCode the show rule used for its detail.
 */
public class SwitchShowList {
    private String code;
    /**
     * Find the entry whose code matches, then use its showCode.
     */
    private String showCode;

    public String getCode() {
        return code;
    }

    public String getShowCode() {
        return showCode;
    }
}
