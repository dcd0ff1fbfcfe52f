package cn.quarirex.zn.bean;

/**
 * Declares an empty type with no fields or behaviour of its own.
 */
public class BackBean {
}
