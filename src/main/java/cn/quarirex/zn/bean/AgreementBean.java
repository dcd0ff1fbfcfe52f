package cn.quarirex.zn.bean;

/**
 * Reply of the protocol agreement; it carries no data that is read.
 */
public class AgreementBean {
}
