package cn.quarirex.zn.bean;

/**
 * 加载数据
 */
public class LoadDataBean {

}
