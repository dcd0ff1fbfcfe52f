/*
 * A plain BaseEvent, without OperationEvent's counters, reporting EVENT_SHUA_BAO (2).
 */
package cn.quarirex.zn.bean.event;

public class ShuaiBaoEvent extends BaseEvent {
    @Override
    public int getEventType() {
        return EVENT_SHUA_BAO;
    }
}
