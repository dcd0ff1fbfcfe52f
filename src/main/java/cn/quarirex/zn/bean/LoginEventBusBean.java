package cn.quarirex.zn.bean;

/**
 * Event type with a constructor that takes a message string, and no fields.
 */
public class LoginEventBusBean {
    public LoginEventBusBean(String message) {

    }
}
