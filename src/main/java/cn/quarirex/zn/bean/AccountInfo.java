package cn.quarirex.zn.bean;

/**
 * firstLogin is a String: empty, "true" or "false".
 */
public class AccountInfo {
    private String id;
    private String phone;
    /**
     * Compare as text: an empty value is neither "true" nor "false".
     */
    private String firstLogin;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getFirstLogin() {
        return firstLogin;
    }
}
