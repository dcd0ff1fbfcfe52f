package cn.quarirex.zn.bean;

/**
 * Page entry of the home page, the same shape as PageJsonDataList.
 */
public class TmsHomeData extends PageJsonDataList {
}
