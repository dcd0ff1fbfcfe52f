/*
 * Event type whose constructor ignores its string argument, so instances hold no data.
 */
package cn.quarirex.zn.eventbus;

/**
 * sub : 事件类参数
 */

public class ShallEvent {

    public ShallEvent(String string) {

    }
}
