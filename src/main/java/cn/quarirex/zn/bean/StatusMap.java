/*
 * Groups three independent status strings, auth, line and top, each null until set; no value is
 * checked or interpreted here, so any text is stored as given.
 */
package cn.quarirex.zn.bean;

public class StatusMap {
    private String authStatus;
    private String lineStatus;
    private String topStatus;

    public String getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getTopStatus() {
        return topStatus;
    }

    public void setTopStatus(String topStatus) {
        this.topStatus = topStatus;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }
}
