package cn.quarirex.zn.bean;

/**
 * One choice of a selection list: the name shown, whether it is checked, and its key.
 */
public class CheckType {
    private String checkedName;
    /**
     * This is mutable so a selection list can toggle choices in place.
     */
    private boolean ckecked;
    private String key;

    public String getCheckedName() {
        return checkedName;
    }

    public void setCheckedName(String checkedName) {
        this.checkedName = checkedName;
    }

    public boolean isCkecked() {
        return ckecked;
    }

    public void setCkecked(boolean ckecked) {
        this.ckecked = ckecked;
    }

    /**
     * key identifies the choice, and checkedName is only its label.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
