/*
 * Pairs a share target's name with its drawable resource id. Both are set once in the constructor
 * and only read afterwards.
 */
package cn.quarirex.zn.bean;

/**
 * A share target: its name and icon.
 */
public class ShareData {
    private String name;
    private int drawableResource;

    public ShareData(String name, int drawableResource) {
        this.name = name;
        this.drawableResource = drawableResource;
    }

    public String getName() {
        return name;
    }

    public int getDrawableResource() {
        return drawableResource;
    }
}
