package cn.quarirex.zn.bean;

/**
 * 委托交割
 */
public class ConsignmengBean {

}
