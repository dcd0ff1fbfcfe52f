/*
 * An empty class carrying no data; it does not extend BaseEvent.
 */
package cn.quarirex.zn.bean.event;

public class NextItemEvent {
}
