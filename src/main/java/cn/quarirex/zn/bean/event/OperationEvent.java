/*
 * Adds mutable counters, an index and a status field to BaseEvent, each read and written through a
 * plain getter and setter. It keeps the base EVENT_NULL type unless a subclass overrides
 * getEventType.
 */
package cn.quarirex.zn.bean.event;

public class OperationEvent extends BaseEvent{
    private int count;
    private int fail;
    private int addCount;
    private int index;


    /**
     * Meant to hold one of the STATUE_* codes below, but it starts at 0, which matches none of
     * them, until setStatue is called.
     */
    private int statue;
    public static final int STATUE_READY = 0x01;
    public static final int STATUE_Start = 0x02;
    public static final int STATUE_DONE = 0x03;

    /**
     * No setter checks its argument, so negative or overflowing counts are stored as given.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFail() {
        return fail;
    }

    public void setFail(int fail) {
        this.fail = fail;
    }

    public int getAddCount() {
        return addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }
}
