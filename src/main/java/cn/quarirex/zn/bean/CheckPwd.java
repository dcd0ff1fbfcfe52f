package cn.quarirex.zn.bean;

/**
 * Carries one checkToken string, exposed through a getter and setter.
 */
public class CheckPwd {
    String checkToken;

    public String getCheckToken() {
        return checkToken;
    }

    public void setCheckToken(String checkToken) {
        this.checkToken = checkToken;
    }
}
