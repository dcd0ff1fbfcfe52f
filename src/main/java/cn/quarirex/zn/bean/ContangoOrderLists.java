package cn.quarirex.zn.bean;

import java.util.List;

/**
 * 期转现订单列表
 *
 */
public class ContangoOrderLists<E> {
    /**
     * Wraps one list of JavaSBack entries behind a getter and setter; the list is null until set.
     */
    private List<JavaSBack> array;

    public List<JavaSBack> getArray() {
        return array;
    }

    public void setArray(List<JavaSBack> array) {
        this.array = array;
    }
}
