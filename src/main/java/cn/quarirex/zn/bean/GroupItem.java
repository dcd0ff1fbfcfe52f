package cn.quarirex.zn.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A group header of a list: the position of its first row and the values shown in the header.
 */
public class GroupItem {
    private int startPosition;
    /**
     * Values are typed Object, so readers must cast them. A missing key gives null.
     */
    private Map<String, Object> data = new HashMap<>();

    public GroupItem(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getStartPosition() {
        return startPosition;
    }

    /**
     * A second put with the same key replaces the first value.
     */
    public void setData(String key, Object value) {
        data.put(key, value);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
