package cn.quarirex.zn.bean;

/**
 * 个人中心数据
 */
public class MineDataBean {

}
