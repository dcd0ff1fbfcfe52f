package cn.quarirex.zn.bean;

/**
 * key is the bank id, val the bank name.
 */
public class BankInfo {
    /**
     * key identifies the bank and val is its name.
     */
    private String key;
    private String val;

    public String getKey() {
        return key;
    }

    public String getVal() {
        return val;
    }
}
