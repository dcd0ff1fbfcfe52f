/*
 * Reply of a password change, carrying only a message text.
 */
package cn.quarirex.zn.bean;

public class ChangePasswordBean {
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }
}
