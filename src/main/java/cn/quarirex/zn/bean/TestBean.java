/*
 * Empty class with no members, so its instances carry no data.
 */
package cn.quarirex.zn.bean;

public class TestBean {
}
