/*
 * Carries eight values about a software version: the flags haveNewVersion and forceUpgrade, two
 * version labels, a title, content text and a fileURL. The single constructor takes all eight
 * values, and each field has its own accessor afterwards; no field is checked against another.
 */
package cn.quarirex.zn.bean;

public class ToUpdateBean {
    private String content;
    private String deviceSystemVersion;
    private boolean forceUpgrade;
    private boolean haveNewVersion;
    /**
     * reviewVersion is an int while softVersion is a String, so comparing the two needs a
     * conversion; nothing here relates them.
     */
    private int reviewVersion;
    private String softVersion;
    private String title;
    private String fileURL;

    /**
     * There is no no-argument constructor, so every instance needs all eight values in this order.
     * The two booleans are adjacent, so swapping forceUpgrade and haveNewVersion compiles and
     * silently inverts both.
     */
    public ToUpdateBean(String content, String deviceSystemVersion, boolean forceUpgrade,
                        boolean haveNewVersion, int reviewVersion, String softVersion,
                        String title, String fileURL) {
        this.content = content;
        this.deviceSystemVersion = deviceSystemVersion;
        this.forceUpgrade = forceUpgrade;
        this.haveNewVersion = haveNewVersion;
        this.reviewVersion = reviewVersion;
        this.softVersion = softVersion;
        this.title = title;
        this.fileURL = fileURL;
    }
    /**
     * Uses a get prefix where forceUpgrade uses is; under the JavaBeans naming rules both forms
     * still yield properties named haveNewVersion and forceUpgrade.
     */
    public boolean getHaveNewVersion(){
        return haveNewVersion;
    }

    public String getFileURL() {
        return fileURL;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceSystemVersion() {
        return deviceSystemVersion;
    }

    public void setDeviceSystemVersion(String deviceSystemVersion) {
        this.deviceSystemVersion = deviceSystemVersion;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public void setHaveNewVersion(boolean haveNewVersion) {
        this.haveNewVersion = haveNewVersion;
    }

    public int getReviewVersion() {
        return reviewVersion;
    }

    public void setReviewVersion(int reviewVersion) {
        this.reviewVersion = reviewVersion;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
