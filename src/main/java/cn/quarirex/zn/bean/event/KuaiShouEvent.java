/*
 * An OperationEvent that reports its type as EVENT_KUAISHOU (3).
 */
package cn.quarirex.zn.bean.event;

public class KuaiShouEvent extends OperationEvent {

    @Override
    public int getEventType() {
        return EVENT_KUAISHOU;
    }
}
