/*
 * An OperationEvent reporting EVENT_SHUA_BAO (2), the same code ShuaiBaoEvent returns.
 */
package cn.quarirex.zn.bean.event;

public class ScrollListEvent extends OperationEvent {

    @Override
    public int getEventType() {
        return EVENT_SHUA_BAO;
    }
}
