/*
 * Defines the integer event codes and a serializable base event. Subclasses override getEventType
 * to report one of these codes; a plain BaseEvent reports EVENT_NULL.
 */
package cn.quarirex.zn.bean.event;

import java.io.Serializable;

public class BaseEvent implements Serializable {

    /**
     * EVENT_NULL (0) is the code a plain BaseEvent returns from getEventType.
     */
    public static final int EVENT_NULL = 0x0000;
    //回头条
    public static final int EVENT_HUI_TOU_TIAO = 0x0001;
    //刷宝
    public static final int EVENT_SHUA_BAO = 0x0002;
    //快手
    public static final int EVENT_KUAISHOU = 0x0003;
    //开始任务
    public static final int EVENT_NEXT = 0x0004;
    //抖音
    public static final int EVENT_DOUYIN = 0x0005;
    //火山
    public static final int EVENT_HUOSHAN = 0x0006;

    public static final String OPERATION_EVENT = "OperationEvent";
    public static final int Event_ADD_FRIEND_BY_GROUP = 4;


    public int getEventType() {
        return EVENT_NULL;
    }
}
