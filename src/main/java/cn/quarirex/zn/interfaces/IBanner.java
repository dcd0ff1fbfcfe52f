/*
 * Lets any class act as a banner item by supplying two string accessors.
 */
package cn.quarirex.zn.interfaces;

public interface IBanner {
    //获取banner跳转地址的方法
    public String getLinkUrl();

    //获取banner图片地址的方法
    public String getImageUrl();

}
