package cn.quarirex.zn.bean;

/**
 * One option of a filter; isckecked is set by the screen while choosing.
 */
public class AttrSelItemBean {
    private String code;
    private String name;
    /**
     * This starts false; the screen sets it while the user chooses.
     */
    private boolean isckecked;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isIsckecked() {
        return isckecked;
    }

    public void setIsckecked(boolean isckecked) {
        this.isckecked = isckecked;
    }
}
