package cn.quarirex.zn.common;

/**
 * A key and the label shown for it, and whether it is the selected one.
 */
public class KeyValueResp {
    private String key;
    private String value;
    /**
     * NormalSortAdapter draws a selected entry in the main colour. Nothing here keeps only one
     * entry selected, so the caller must clear the others.
     */
    private boolean select;

    public KeyValueResp(String key, String value, boolean select) {
        this.key = key;
        this.value = value;
        this.select = select;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
