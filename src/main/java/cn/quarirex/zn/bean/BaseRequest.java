package cn.quarirex.zn.bean;

/**
 * Base of request beans; it has no members of its own.
 */
public class BaseRequest {
}
