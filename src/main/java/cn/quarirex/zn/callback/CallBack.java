/*
 * Implementers get one of two no-argument notifications; neither carries a result or an error.
 */
package cn.quarirex.zn.callback;

public interface CallBack {

   //请求取消回调
    void onCancelled();
    //请求完成回调
    void onCompleted();

}
