/*
 * An OperationEvent that reports its type as EVENT_HUI_TOU_TIAO (1).
 */
package cn.quarirex.zn.bean.event;

public class HuiTouTiaoEvent extends OperationEvent {
    public HuiTouTiaoEvent() {
        super();
    }

    @Override
    public int getEventType() {
        return EVENT_HUI_TOU_TIAO;
    }
}
