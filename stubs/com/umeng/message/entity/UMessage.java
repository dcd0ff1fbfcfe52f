// Stand-in for Umeng push's UMessage: a push message.
package com.umeng.message.entity;

public class UMessage {

    /** What a tap on the notification does. */
    public String after_open;
}
