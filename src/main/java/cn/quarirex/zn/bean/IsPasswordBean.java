package cn.quarirex.zn.bean;

/**
 * hasPwd is "false" when the account has no password yet.
 */
public class IsPasswordBean {
    /**
     * This is text, not a boolean: compare it with "false".
     */
    private String hasPwd;

    public String getHasPwd() {
        return hasPwd;
    }
}
